/*
 * Concrete binding for the filter drawer layout, whose root view is the container. No variables or
 * observables are bound. The flag field only tracks whether the first, empty binding pass is still
 * pending, so hasPendingBindings turns false once executeBindings has run.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FilterDrawerBindingImpl extends FilterDrawerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id-only views are looked up, so mapBindings fills just the single root slot.
     */
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    public FilterDrawerBindingImpl(DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent,
            root,
            mapBindings(bindingComponent,
                root,
                1,
                includes,
                viewsWithIds
            )
        );
    }

    private FilterDrawerBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] _bindings) {
        // localFieldCount is 0, so nothing is observed and onFieldChange is never reached by a
        // registered object.
        super(bindingComponent,
            root,
            0,
            (FrameLayout) _bindings[0]
        );
        container.setTag(null);

        setRootTag((View) root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value just marks a pass as pending; no view depends on the bit.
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are cleared so that hasPendingBindings reports false afterwards; there is
            // nothing else to update.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, yet every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }
}
