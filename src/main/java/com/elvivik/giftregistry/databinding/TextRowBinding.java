/*
 * Shows a ResourceText in a TextView that this class keeps private; the parent gets no view
 * references and holds the item field. setItem is taken for variable id 6, stores the text and
 * sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings passes the current text to
 * setTextOrEmpty when either bit is set.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

public class TextRowBinding extends TextRowBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public TextRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives no views, so the text view is reachable only through this class's
        // private mboundView1.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        if (6 == variableId) {
            setItem((com.elvivik.giftregistry.binding.ResourceText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.elvivik.giftregistry.binding.ResourceText Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        com.elvivik.giftregistry.binding.ResourceText Item = mItem;

        // A null item is passed as is to setTextOrEmpty. Right after construction the 0x2 bit
        // alone is enough to run this step.
        if ((dirtyFlags & 0x3L) != 0) {

                com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.mboundView1, Item);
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
