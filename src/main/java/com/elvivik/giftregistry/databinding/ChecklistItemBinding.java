/*
 * Binds one ChecklistCategoryRowViewModel to a checklist row made of a card, a row layout, a
 * checkbox, an icon, three text views, a divider and an arrow. setItem stores the row model, sets
 * dirty bit 0 and requests a rebind; invalidateAll sets bit 1 instead. executeBindings swaps the
 * bits out under the lock and reads each getter of the model once. It then writes checkbox state,
 * icon tint and image, texts with their colors and visibilities, card shadows, row background and
 * click listeners in one pass. The arrow is only looked up by id and is never bound here.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.elvivik.GuestRegistry.R;

public class ChecklistItemBinding extends ChecklistItemBaseBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The arrow view has no binding expression, so it is located by its id and stored at index 8
     * of the mapped array instead of through a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 8);
    }
    private final com.elvivik.giftregistry.view.EdgeConfigurableCardView cardView;
    private final android.support.constraint.ConstraintLayout rowLayout;
    private final android.view.View divider;
    /**
     * Bit 0 is set by setItem and bit 1 by invalidateAll; the constructor's invalidateAll replaces
     * the -1 start value with 2.
     */
    private long mDirtyFlags = -1L;

    public ChecklistItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine views are mapped: card 0, row layout 1, checkbox 2, icon 3, detail 4, subtitle 5,
        // status 6, divider 7 and arrow 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChecklistItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order, so
        // subtitleView takes bindings[5] and detailView takes bindings[4]; swapping them would put
        // the subcategory name and the last-updated text on each other's views.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[8]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        // Each mapped view except the arrow gets its tag cleared; the arrow was found by id and
        // carries no binding tag.
        this.checkBox.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.cardView = (com.elvivik.giftregistry.view.EdgeConfigurableCardView) bindings[0];
        this.cardView.setTag(null);
        this.rowLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.rowLayout.setTag(null);
        this.divider = (android.view.View) bindings[7];
        this.divider.setTag(null);
        this.detailView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 127 maps to the row model; other ids return false and leave the state untouched.
        if (127 == variableId) {
            setItem((com.elvivik.giftregistry.ui.registry.checklist.ChecklistCategoryRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.elvivik.giftregistry.ui.registry.checklist.ChecklistCategoryRowViewModel item) {
        this.item = item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a set that races with a bind is either consumed by it or left for the next
            // pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        long dirtyFlags1 = dirtyFlags;
        com.elvivik.giftregistry.ui.registry.checklist.ChecklistCategoryRowViewModel item = this.item;
        int itemTextColorRes = 0;
        boolean itemChecked = false;
        boolean itemHasUpdateInfo1 = false;
        int itemOverlayColorRes = 0;
        boolean itemHasUpdateInfo2 = false;
        String itemLastUpdatedDescription = null;
        boolean itemHasLastUpdatedDescription = false;
        boolean itemIsFirst = false;
        android.view.View.OnClickListener itemCheckboxClickListener = null;
        String itemImageUrl = null;
        int itemBackgroundColorRes = 0;
        boolean itemIsLast = false;
        android.view.View.OnClickListener itemRowClickListenerView = null;
        com.elvivik.giftregistry.binding.PluralText itemAdditionalItemsText = null;
        String itemSubCategoryName = null;
        boolean itemHasMultipleItems = false;
        boolean itemHasNext = false;
        com.elvivik.giftregistry.binding.ResourceText itemDescriptionText = null;

        // Either dirty bit triggers a full read; with a null item every value keeps its default:
        // false flags, 0 color resources, null texts and null listeners.
        if ((dirtyFlags1 & 0x3)!=0) {

            if (item != null) {

                // read item.isLast()
                itemIsLast = item.isLast();
                // read item.getImageUrl()
                itemImageUrl = item.getImageUrl();
                // read item.getDescriptionText()
                itemDescriptionText = item.getDescriptionText();
                // read item.getLastUpdatedDescription()
                itemLastUpdatedDescription = item.getLastUpdatedDescription();
                // read item.getHasNext()
                itemHasNext = item.getHasNext();
                // read item.getCheckboxClickListener()
                itemCheckboxClickListener = item.getCheckboxClickListener();
                // read item.getTextColorRes()
                itemTextColorRes = item.getTextColorRes();
                // read item.isChecked()
                itemChecked = item.isChecked();
                // read item.getRowClickListenerView()
                itemRowClickListenerView = item.getRowClickListenerView();
                // read item.getOverlayColorRes()
                itemOverlayColorRes = item.getOverlayColorRes();
                // read item.getHasUpdateInfo()
                itemHasUpdateInfo1 = item.getHasUpdateInfo();
                // read item.getHasMultipleItems()
                itemHasMultipleItems = item.getHasMultipleItems();
                // read item.getSubCategoryName()
                itemSubCategoryName = item.getSubCategoryName();
                // read item.getHasLastUpdatedDescription()
                itemHasLastUpdatedDescription = item.getHasLastUpdatedDescription();
                // read item.getBackgroundColorRes()
                itemBackgroundColorRes = item.getBackgroundColorRes();
                // read item.isFirst()
                itemIsFirst = item.isFirst();
                // read item.getAdditionalItemsText()
                itemAdditionalItemsText = item.getAdditionalItemsText();
            }


            // the checkbox is enabled only while there is no update info
            itemHasUpdateInfo2 = !itemHasUpdateInfo1;
        }
        if ((dirtyFlags1 & 0x3) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemChecked);
            // Example: getHasUpdateInfo true gives itemHasUpdateInfo2 false and a disabled
            // checkbox; a null item leaves itemHasUpdateInfo1 false, so the checkbox is enabled.
            this.checkBox.setEnabled(itemHasUpdateInfo2 ? true:false);
            this.checkBox.setOnClickListener(itemCheckboxClickListener);
            // The tint comes from the overlay color resource, which is 0 when the item is null;
            // loadImage gets null for its last two arguments.
            com.elvivik.giftregistry.binding.ImageBindings.setImageTint(this.iconView,itemOverlayColorRes
                    );
            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.iconView,itemImageUrl,null,null);
            // The subtitle shows HTML text from getLastUpdatedDescription, while its visibility
            // follows getHasLastUpdatedDescription rather than whether that text is null.
            this.subtitleView.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(itemHasLastUpdatedDescription?true:false));
            com.elvivik.giftregistry.binding.TextViewBindings.setHtmlText(this.subtitleView,itemLastUpdatedDescription);
            com.elvivik.giftregistry.binding.TextViewBindings.setTextColorRes(this.subtitleView,itemTextColorRes);
            // Each shadow is set on its own, so a row that is both first and last shows both the
            // top and the bottom shadow.
            this.cardView.setShowBottomShadow(itemIsLast ? true:false);
            this.cardView.setShowTopShadow(itemIsFirst ? true:false);
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear(this.rowLayout,itemDescriptionText);
            this.rowLayout.setOnClickListener(itemRowClickListenerView);
            this.rowLayout.setBackgroundResource(itemBackgroundColorRes);
            // The divider's visibility follows getHasNext and the status text's follows
            // getHasMultipleItems; the detail, subtitle and status views all share
            // getTextColorRes.
            this.divider.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(itemHasNext?true:false));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailView,itemSubCategoryName);
            com.elvivik.giftregistry.binding.TextViewBindings.setTextColorRes(this.detailView,itemTextColorRes);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.statusView,itemAdditionalItemsText);
            this.statusView.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(itemHasMultipleItems?true:false));
            com.elvivik.giftregistry.binding.TextViewBindings.setTextColorRes(this.statusView,itemTextColorRes);
            // The content description is written only on API level DONUT or later; the checkbox
            // takes the subcategory name that detailView also shows.
            if(getBuildSdkInt() >= android.os.Build.VERSION_CODES.DONUT)this.checkBox.setContentDescription(itemSubCategoryName);

        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change is ever delivered and false is returned.
        return false;
    }
}
