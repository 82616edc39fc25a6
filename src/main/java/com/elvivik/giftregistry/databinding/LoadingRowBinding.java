/*
 * Binding for the loading row, which has no variables and no data to bind. It only finds the
 * progress bar by its id and keeps the usual dirty-flag protocol, so the first pass simply clears
 * the single invalidation bit.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;

public class LoadingRowBinding extends LoadingRowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This map supplies the view found by id: R.id.loading goes into slot 1, which becomes
     * progressBar. For that reason its tag is never cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mRoot;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.loading, 1);
    }

    public LoadingRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadingRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
        );
        // Slot 0 is the root frame.
        mRoot = (FrameLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the bit is all the pass does; after it, hasPendingBindings
        // returns false.
        synchronized (this) {
                    mDirtyFlags = 0;
        }
    }
}
