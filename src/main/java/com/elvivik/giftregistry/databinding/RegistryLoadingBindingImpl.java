/*
 * Switches between the registry container and an included loading overlay according to an observed
 * ObservableFlag's checked value. The flag is registered as local field 0, so replacing it or
 * changing it sets dirty bits. executeBindings() turns those bits into the container's visibility
 * and the overlay's loading state. The included overlay, and the error stub's binding once the
 * stub is inflated, are executed after this binding on every pass.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.registry.ObservableFlag;

/**
 * Drives the container's visibility and the included loading overlay from the view model's checked
 * flag. Bits: 0x1 view model replaced or changed, 0x2 field 133, 0x4 full rebind.
 */
public class RegistryLoadingBindingImpl extends RegistryFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: root at 0, container at 1, the opaque_loading include at 2 and error_stub
        // at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"opaque_loading"},
                new int[]{2},
                new int[]{R.layout.opaque_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_stub, 3);
    }

    // views
    private final LoadingOverlayBaseBinding mboundView2;

    /**
     * The dirty flag indicates whether a field's value has been updated. When set, data binding invalidates all the
     * expressions on the field.
     */
    private long mDirtyFlags = -1;

    public RegistryLoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                                      View root) {
        // mapBindings fills slot 2 with the included overlay's binding rather than a plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RegistryLoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the view model. Slot 0 is the CoordinatorLayout root and slot 3 the raw
        // ViewStub, wrapped in a ViewStubProxy so its later binding can be reached.
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , new android.databinding.ViewStubProxy((ViewStub) bindings[3])
        );
        this.coordinatorLayout.setTag(null);
        this.container.setTag(null);
        // Ties the stub to this binding, so a layout inflated from it later gets a binding that
        // getBinding() returns.
        this.viewStub.setContainingBinding(this);
        this.mboundView2 = (LoadingOverlayBaseBinding) bindings[2];
        // invalidateAll() and hasPendingBindings() reach the include directly through mboundView2.
        setContainedBinding(this.mboundView2);

        setRootTag(root);

        // Comes last because invalidateAll() uses mboundView2, which is assigned just above.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x4 and invalidates the overlay as well, so both rebind
            // fully.
            mDirtyFlags = 0x4L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has bits set or the overlay still has unrun bindings.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unused")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only id 127 is accepted; the cast throws if the value is not an ObservableFlag.
        if (127 == variableId) {
            setViewModel((ObservableFlag) variable);
        } else {
            handled = false;
        }
        return handled;
    }


    @Override
    public void setViewModel(ObservableFlag viewModel) {
        // Moves observation slot 0 to the new flag. A null flag drops the observation, and
        // executeBindings() then treats checked as false.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRegistryViewModel((ObservableFlag) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRegistryViewModel(ObservableFlag viewModel, int fieldId) {
        // fieldId 0 means the whole flag object changed, and 133 is the one named property
        // watched. Any other id returns false and requests nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableFlag viewModel = this.mViewModel;
        boolean viewModelChecked = false;
        int viewModelCheckedBooleanFalseViewVISIBLEViewGONE = 0;

        // 0x7 covers all three bits, so any change re-reads the flag and rewrites both views.
        // Example: with no view model, checked stays false, visibilityFlagToInt receives true and
        // the overlay later gets setLoading(false).
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.checked
                viewModelChecked = viewModel.getChecked();
            }
            // read !viewModel.checked
            viewModelCheckedBooleanFalseViewVISIBLEViewGONE = VisibilityBindings.visibilityFlagToInt((!viewModelChecked));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The container's value comes from the negated flag, while the overlay gets the flag
            // itself.
            this.container.setVisibility(viewModelCheckedBooleanFalseViewVISIBLEViewGONE);
            this.mboundView2.setLoading(viewModelChecked);
        }

        // The overlay's own bindings run on each pass, after the setLoading() call above.
        executeBindingsOn(this.mboundView2);
        // error stub binding
        if (this.viewStub.getBinding() != null) {
            // The error stub has a binding only after it is inflated, so it is executed only then.
            executeBindingsOn(this.viewStub.getBinding());
        }
    }

}
