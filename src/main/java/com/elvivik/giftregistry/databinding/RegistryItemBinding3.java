/*
 * Binds one registry product card to an item model and a card-level click handler. setClickHandler
 * sets dirty bit 0x1 and setItem sets bit 0x2; each notifies observers and requests a rebind, and
 * invalidateAll sets bit 0x4. executeBindings clears the bits under the lock and reads every item
 * getter when the item or full bit is set. It then writes the price, title, quantity, colours,
 * image and add-button state into the views. The card's listener is guarded separately, so
 * changing only the handler leaves the item views alone.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.ui.registry.home.adapter.RegistryItem2;
import com.elvivik.giftregistry.view.add_to_registry.SmallAddToRegistryButton;

public class RegistryItemBinding3 extends RegistryItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by id. All six slots are the views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final CardView cardRoot;


    public RegistryItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RegistryItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the add button, 1 the image, 3 the name text, 4 the price text and 2 the
        // quantity text.
        super(bindingComponent, root, 0, (SmallAddToRegistryButton) bindings[5], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]
        );
        this.addToRegistryButton.setTag(null);
        this.itemImage.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full bit, above the handler bit 0x1 and the item bit 0x2.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 97 and 127 select the handler and the item. Unknown ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (97 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (127 == variableId) {
            setItem((RegistryItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    public void setItem(RegistryItem2 registryItem) {
        this.registryItem = registryItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        View.OnClickListener clickHandler = this.clickHandler;
        RegistryItem2 registryItem = this.registryItem;

        // field initial values
        Integer itemImageId = null;
        boolean addedToRegistry = false;
        boolean quantityVisibility = false;
        int priceColorId = 0;
        ResourceText fullTitle = null;
        ResourceText title = null;
        int quantityColorId = 0;
        ResourceText addToRegistryButtonContent = null;
        String itemImageUrl = null;
        String quantity = null;
        String price = null;
        View.OnClickListener addToRegistryClickHandler = null;
        Resolvable cardDescription = null;

        // Mask 0x6 is the item bit plus the full bit. A handler-only change (0x1) skips all the
        // getter calls.
        if ((dirtyFlags & 0x6L) != 0) {
            if (registryItem != null) {
                priceColorId = registryItem.getPriceColor();
                fullTitle = registryItem.getOriginalPrice();
                itemImageId = registryItem.getPlaceholderImage();
                itemImageUrl = registryItem.getImageUrl();
                addedToRegistry = registryItem.getAdded();
                // The add button's visibility below follows isLoaded.
                quantityVisibility = registryItem.isLoaded();
                title = registryItem.getPriceText();
                quantity = registryItem.getSubtitle();
                quantityColorId = registryItem.getSubtitleColor();
                price = registryItem.getTitle();
                addToRegistryClickHandler = registryItem.getAddClickListener();
                cardDescription = registryItem.getSummaryText();
                addToRegistryButtonContent = registryItem.getAddButtonText();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null item, the button is unchecked, its description and listener are cleared,
            // and both colour ids passed below are 0.
            this.addToRegistryButton.setChecked(addedToRegistry);
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear(this.addToRegistryButton, addToRegistryButtonContent);
            this.addToRegistryButton.setOnClickListener(addToRegistryClickHandler);
            this.addToRegistryButton.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(quantityVisibility));
            // The placeholder id goes with the URL; it is null whenever the item is null.
            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.itemImage, itemImageUrl, true, itemImageId);
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear(this.cardRoot, cardDescription);
            // The casts fix at compile time which setContentDescriptionOrClear overload is used.
            // The name text takes the original price as its description and the price text as its
            // text.
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear((View) this.nameText, (Resolvable) fullTitle);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.nameText, title);
            com.elvivik.giftregistry.binding.TextViewBindings.setTextColorRes(this.nameText, priceColorId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, price);
            // The subtitle is set as HTML text on the quantity view, coloured by getSubtitleColor.
            com.elvivik.giftregistry.binding.TextViewBindings.setHtmlText(this.quantityText, quantity);
            com.elvivik.giftregistry.binding.TextViewBindings.setTextColorRes(this.quantityText, quantityColorId);
        }
        // Mask 0x5 is the handler bit plus the full bit, so setItem alone (0x2) leaves the card
        // listener as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            this.cardRoot.setOnClickListener(clickHandler);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
