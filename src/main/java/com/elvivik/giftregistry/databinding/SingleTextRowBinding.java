/*
 * Shows one line of text for a CollectionDetailItemCountRowViewModel. setItem stores the item and
 * sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings converts the item to a PluralText
 * with toViewModel and hands it to setTextOrEmpty. The flags are read and cleared under this
 * object's lock, so an update made during a rebind waits for the next pass.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

public class SingleTextRowBinding extends SingleTextBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;

    public SingleTextRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the LinearLayout root and 1 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SingleTextRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.label.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            setItem((com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailItemCountRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailItemCountRowViewModel Item) {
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
        com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailItemCountRowViewModel Item = mItem;
        com.elvivik.giftregistry.binding.PluralText javaLangObjectItemviewWrapcastItemObjectscomTargetGiftregistryBindingPluralText = null;

        // Example: right after construction the flags are 0x2, which matches 0x3, so the label is
        // set before any item arrives.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item skips toViewModel and passes null to setTextOrEmpty instead of
                // throwing.
                if (Item == null) {
                    javaLangObjectItemviewWrapcastItemObjectscomTargetGiftregistryBindingPluralText = null;
                }
                else {
                    javaLangObjectItemviewWrapcastItemObjectscomTargetGiftregistryBindingPluralText = Item.toViewModel();
                }

                com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.label, javaLangObjectItemviewWrapcastItemObjectscomTargetGiftregistryBindingPluralText);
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
