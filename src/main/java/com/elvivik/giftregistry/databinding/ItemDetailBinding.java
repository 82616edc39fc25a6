/*
 * Binds a CollectionDetailHeaderRowViewModel to a row with an icon, two text views and a
 * container. setItem stores the item and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings copies the image url, price and title into the views when either bit is set,
 * reading and clearing the flags under this object's lock.
 */
package com.elvivik.giftregistry.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.View;

public class ItemDetailBinding extends ImageTwoTextBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;

    public ItemDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 is the container, 1 the icon, 2 the subtitle and 3 the title, so the title view
        // sits after the subtitle in the array.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (127 == variableId) {
            setItem((com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailHeaderRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailHeaderRowViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        java.lang.String itemImageUrlString = null;
        com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailHeaderRowViewModel Item = mItem;
        java.lang.String itemPriceString = null;
        java.lang.String itemTitleString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item passes a null url and null texts to all three views.
                if (Item != null) {
                    // read item.imageUrl
                    itemImageUrlString = Item.getImageUrl();
                    // read item.price
                    itemPriceString = Item.getPrice();
                    // read item.title
                    itemTitleString = Item.getTitle();
                }

                // The price goes to title, while the item title goes to subtitle through
                // setHtmlText. loadImage gets null for both its Boolean and its Integer arguments.
                com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.icon, itemImageUrlString, (java.lang.Boolean) null, (java.lang.Integer)null);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemPriceString);
                com.elvivik.giftregistry.binding.TextViewBindings.setHtmlText(this.subtitle, itemTitleString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
