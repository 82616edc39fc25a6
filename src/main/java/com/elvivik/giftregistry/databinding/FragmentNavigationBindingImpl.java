/*
 * Concrete binding for the navigation layout. mapBindings collects the root and the two views
 * found by id into an array, and the constructor hands that array to the base constructor before
 * starting an empty bind cycle. DIRTY_FLAGS is the only state: invalidateAll sets its single bit,
 * and executeBindings clears it without touching any view. After the first pass,
 * hasPendingBindings therefore reports false.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.elvivik.GuestRegistry.R;

public class FragmentNavigationBindingImpl extends FragmentNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views fill indexes 1 and 2 of the mapBindings array, and index 0 is the root
        // layout, which gives the array size of 3.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.navigation_bar, 2);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    private long DIRTY_FLAGS = -1L;

    public FragmentNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (FrameLayout) bindings[1]
                , (BottomNavigationView) bindings[2]
        );

        this.contentLayout.setTag(null);

        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            DIRTY_FLAGS = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return DIRTY_FLAGS != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared here; every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = DIRTY_FLAGS;
            DIRTY_FLAGS = 0L;
        }
    }
}
