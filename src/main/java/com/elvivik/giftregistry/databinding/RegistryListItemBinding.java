/*
 * Binds one HoneyfundItemModel onto a registry list row: an image, a most-wanted layout, a note
 * text view, a status text view and a click listener on the root. setItem stores the model, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits under the object lock. When either bit is set, it reads the model and the
 * model's fund and writes every bound view. Nested reads are null-guarded, so a missing model or
 * fund leaves null or false defaults that are written to the views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.registry.my_registry.list.HoneyfundItemModel;

public class RegistryListItemBinding extends RegistryListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views listed here are found by resource id rather than by binding tag: retailer_info goes
     * into slot 5 and price into slot 6.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.retailer_info, 5);
        viewsWithIds.put(R.id.price, 6);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public RegistryListItemBinding(DataBindingComponent component, View root) {
        // Seven slots: the root at 0, the tagged views at 1 to 4 and the two id-mapped views at 5
        // and 6.
        this(component, root, mapBindings(component, root, 7, includes, viewsWithIds));
    }

    private RegistryListItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // By slot, imageView is 1, layout 2, statusView 3, titleView 4, quantityView 5 (the
        // retailer_info view) and priceView 6 (the price view).
        super(component, root, 0, (android.widget.ImageView)bindings[1], (android.widget.LinearLayout)bindings[2], (android.widget.TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[3]);
        // Only the views found by tag have their tags cleared; priceView and quantityView, which
        // are found by id, keep theirs.
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.layout.setTag(null);
        this.titleView.setTag(null);
        this.statusView.setTag(null);

        setRootTag(root);
        // Sets the dirty bits to 0x2, overwriting the -1 start value, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 127 is rejected with false; a value that is not a HoneyfundItemModel
        // throws ClassCastException.
        boolean variableSet = true;
        // 127 is the binding variable id of the item model
        if (127 == variableId) {
            setItem((HoneyfundItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here ever triggers a rebind.
        return false;
    }

    public void setItem(HoneyfundItemModel Item) {
        this.item = Item;
        synchronized (this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, giving 0x3, so one pass serves both.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a setItem that arrives mid-pass
            // sets a fresh bit for the next pass rather than being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getNoteText = null;
        String item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getItemImageUrl = null;
        boolean item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getShowItemNoteView = false;
        ResourceText item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getNoteDescription = null;
        boolean item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getMostWanted = false;
        HoneyfundItemModel item = this.item;
        ResourceText item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getStatusText = null;
        android.view.View.OnClickListener item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getOnItemClicked = null;

        // Mask 0x3 covers both bits, so setItem (0x1) and invalidateAll (0x2) both lead to the
        // same full read and write. If item is null, none of the getters run. If only getFund()
        // returns null, the image URL stays null and mostWanted stays false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.noteText
                    item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getNoteText = item.getNoteText();
                    // read item.hasNote
                    item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getShowItemNoteView = item.getHasNote();
                    // read item.noteDescription
                    item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getNoteDescription = item.getNoteDescription();
                    // read item.title
                    item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getStatusText = item.getTitle();
                    // read item.onClickListener
                    item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getOnItemClicked = item.getOnClickListener();
                    // read item.fund
                    com.elvivik.gram.model.externalitem.ExternalItem.Honeyfund itemItem = item.getFund();


                    if (itemItem != null) {
                        // read item.item.imageUrl
                        item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getItemImageUrl = itemItem.getImageUrl();
                        // read item.item.mostWanted
                        item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getMostWanted = itemItem.getMostWanted();
                    }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image URL comes from the fund, not from the item itself; loadImage gets true and
            // null for its two trailing arguments.
            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.imageView, item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getItemImageUrl, (Boolean) true, (Integer) null);
            this.rootLayout.setOnClickListener(item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getOnItemClicked);
            // The most-wanted layout's visibility depends on the fund's getMostWanted, which stays
            // false when the fund is null.
            this.layout.setVisibility(VisibilityBindings.visibilityFlagToInt(item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getMostWanted));
            // titleView shows the note: its content description comes from getNoteDescription, its
            // text from getNoteText and its visibility from getHasNote. statusView then gets
            // getTitle.
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear((android.view.View)this.titleView, (com.elvivik.giftregistry.binding.Resolvable) item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getNoteDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getNoteText);
            this.titleView.setVisibility(VisibilityBindings.visibilityFlagToInt(item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getShowItemNoteView));
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.statusView, item$com_elvivik_giftregistry_ui_registry_my_registry_list_HoneyfundItemModel_getStatusText);
        }
    }
}
