/*
 * Toggles an overlay frame's visibility from a single loading flag. The flag arrives through
 * setLoading or through setVariable with id 179, which set dirty bit 0x1 and request a rebind.
 * executeBindings copies and clears the bits inside the lock. If the flag bit or the full bit is
 * set, it converts the flag with VisibilityBindings.visibilityFlagToInt and applies it to the root
 * frame.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;

public class LoadingOverlayBinding extends LoadingOverlayBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar, slot 1, is looked up by id. The frame in slot 0 is the view whose
        // tag is cleared below.
        sViewsWithIds.put(R.id.loading, 1);
    }
    // views
    private final FrameLayout frameRoot;


    public LoadingOverlayBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the bindings array length, one slot each for the frame and the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadingOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1]
        );
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        // Called after the views are assigned, because the rebind it requests reads frameRoot.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full bit 0x2; setLoading adds 0x1.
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
            // Unknown ids return false. A null for id 179 fails when it is unboxed to boolean.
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

        // Mask 0x3 covers the flag bit and the full bit. A call to setLoading(true) leaves 0x1,
        // which passes this test.
        if ((dirtyFlags & 0x3L) != 0) {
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
