/*
 * Binds a layout that declares no variables, so the class only keeps the dirty-flag bookkeeping
 * that ViewDataBinding expects. The constructor gets two mapped views from mapBindings(), passes
 * them to FrameCoordinatorBinding and clears the tag of the one it checks. It then schedules a
 * single rebind through invalidateAll(), and executeBindings() just takes that flag back.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.elvivik.GuestRegistry.R;

public class ContainerBinding extends FrameCoordinatorBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Only the view at index 1 is looked up by id. Index 1 is the highest slot used, which is
        // why mapBindings() is asked for two slots.
        viewsWithIds.put(R.id.container, 1);
    }

    /**
     * Starts with every bit set, then the constructor's invalidateAll() narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (CoordinatorLayout) bindings[0]
        );
        // setTag(null) clears the tag that the layout carried for mapBindings().
        this.coordinatorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag. executeBindings() clears it and binds nothing.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from invalidateAll() until the next executeBindings() resets the flags to
        // 0.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is reported as accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock keeps any flag set by another thread for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * The local field count is 0, so no observable is ever registered here and every call returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
