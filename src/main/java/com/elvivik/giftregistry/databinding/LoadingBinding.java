/*
 * Shows or hides a framed progress layout from one boolean. setLoading, or setVariable with id
 * 179, stores the flag, sets dirty bit 0x1 and requests a rebind. executeBindings snapshots and
 * clears the bits under the lock and converts the flag with
 * VisibilityBindings.visibilityFlagToInt. It applies the result to the root frame; the progress
 * bar itself is exposed to callers but never written here.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;

public class LoadingBinding extends LoadingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array is the progress bar found by id. Slot 0 is the root frame.
        sViewsWithIds.put(R.id.loading, 1);
    }
    // views
    private final FrameLayout frameRoot;


    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1]
        );
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full bit alone, so the first pass applies
        // the default false flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a full pass and 0x1 marks a changed loading flag.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (179 == variableId) {
            // The cast unboxes, so a null or non-Boolean value for id 179 throws.
            setLoading((boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(179);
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
        boolean isLoading = this.isLoading;

        // field initial values
        int frameRootVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // For example, after construction the flags are 0x2, so the first pass converts and
            // applies the default false flag.
            frameRootVisibility = com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(isLoading);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.frameRoot.setVisibility(frameRootVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
