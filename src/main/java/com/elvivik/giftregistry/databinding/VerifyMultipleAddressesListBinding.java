/*
 * Concrete binding whose layout root is the RecyclerView itself: mapBindings finds one slot, and
 * that slot becomes recyclerView. No variables are bound, so a bind pass only clears dirtyFlags,
 * and field changes are never reported.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

public class VerifyMultipleAddressesListBinding extends VerifyMultipleAddressesBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    public VerifyMultipleAddressesListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot and no id table, so the single view is found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private VerifyMultipleAddressesListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[0]
        );
        // The RecyclerView is also root, so its binding tag is cleared before setRootTag links the
        // binding to the same view.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Consumes the pending flag; there is nothing else to apply.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
