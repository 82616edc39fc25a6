/*
 * Shows a single ResourceText in a text view inside a LinearLayout root. setItem stores the text,
 * sets dirty bit 0 and requests a rebind. executeBindings clears the bits under the lock and, if
 * bit 0 or 1 was set, passes the item, null included, to setTextOrEmpty.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ItemRowBinding extends ItemBaseBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout container;
    private final android.widget.TextView textView;
    /**
     * Bit 0 follows setItem and bit 1 invalidateAll; the constructor leaves 2.
     */
    private long mDirtyFlags = -1L;

    public ItemRowBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: the root container at index 0 and the text view at 1; the base
        // class exposes neither.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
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
        // Only id 6 is accepted; other ids return false.
        if (6 == variableId) {
            setItem((com.elvivik.giftregistry.binding.ResourceText) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.elvivik.giftregistry.binding.ResourceText item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        long dirtyFlags0 = dirtyFlags;
        com.elvivik.giftregistry.binding.ResourceText item = this.item;
        // The text is rewritten when either bit is set; the container itself is never bound.
        if ((dirtyFlags0 & 0x3)!=0) {
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.textView,item);
        }


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every field change returns false.
        return false;
    }
}
