/*
 * Binds a ViewStateObservable to a screen made of a coordinator layout, a content frame, an
 * included opaque loading overlay and an error ViewStub. Setting the view model or receiving its
 * change notifications sets bits in dirtyFlags and requests a rebind. executeBindings then reads
 * the current ViewState, shows or hides the content, and passes the loading flag to the overlay
 * binding. Each pass also flushes the overlay's own pending bindings and those of the error stub's
 * binding once the stub has been inflated, and invalidation and pending checks are forwarded to
 * the overlay as well.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.common.ViewStateObservable;

public class LoadingScreenBinding extends ScreenBinding {

    /**
     * Sized to 4, the same number of binding slots that mapBindings receives in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds;

    static {
        // Places the opaque_loading include inside the view in slot 0, with its binding stored in
        // slot 2.
        includes.setIncludes(0, new String[]{"opaque_loading"},
            new int[]{2},
            new int[]{R.layout.opaque_loading});
        viewsWithIds = new SparseIntArray();
        // The error stub is found by id and stored in slot 3, where the constructor wraps it in a
        // ViewStubProxy.
        viewsWithIds.put(R.id.error_stub, 3);
    }

    private final LoadingOverlayBaseBinding opaqueLoading;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ViewState viewModelState = null;
        boolean viewModelLoadingVisible = false;
        boolean viewModelContentVisible = false;

        ViewStateObservable viewModel = this.mViewModel;

        // Mask 7 covers a new view model (0x1), a state change (0x2) and a full invalidation
        // (0x4).
        if ((dirtyFlags & 7L) != 0) {
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }

            // With no view model or a null state, both flags stay false, so the content is hidden
            // and the overlay gets false.
            if (viewModelState != null) {
                viewModelLoadingVisible = viewModelState.isLoadingVisible();
                viewModelContentVisible = viewModelState.isContentVisible();
            }

        }
        if ((dirtyFlags & 7L) != 0) {
            // visibility
            this.content.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelContentVisible));
            // state
            this.opaqueLoading.setLoading(viewModelLoadingVisible);
        }

        // The overlay's pending bindings are applied within this pass so that its loading state is
        // drawn together with the content visibility.
        LoadingOverlayBaseBinding loadingVisible = opaqueLoading;
        executeBindingsOn(loadingVisible);

        // the error stub only has a binding once it has been inflated
        if (stubProxy.getBinding() != null) {
            executeBindingsOn(stubProxy.getBinding());
        }

    }

    /**
     * Bits: 0x1 means a new view model, 0x2 a state change, 0x4 a full rebind; the initial -1
     * keeps a bind pending until the first pass.
     */
    private long dirtyFlags = -1L;

    public LoadingScreenBinding(DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent,
            root,
            4,
            includes,
            viewsWithIds));
    }

    private LoadingScreenBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] _bindings) {
        // One observable slot is reserved for the view model. Slot 1 is the content frame, slot 0
        // is the coordinator root, and the stub in slot 3 is wrapped so that its binding can be
        // created after inflation.
        super(bindingComponent,
            root,
            1,
            (FrameLayout) _bindings[1],
            (CoordinatorLayout) _bindings[0],
            new ViewStubProxy((ViewStub) _bindings[3])
        );
        content.setTag(null);
        coordinator.setTag(null);
        // Links the stub proxy to this binding so that the binding created when the stub inflates
        // is attached to this one.
        stubProxy.setContainingBinding(this);
        opaqueLoading = (LoadingOverlayBaseBinding) _bindings[2];
        setContainedBinding(this.opaqueLoading);

        setRootTag((View) root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit 0x4, which mask 7 in executeBindings includes.
            dirtyFlags = 4;
        }
        // Invalidates the included overlay too, so that a full rebind here also redraws it.
        opaqueLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included overlay counts as pending for this binding.
        if (opaqueLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id 127 is accepted; any other id returns false.
        if (127 == variableId) {
            setViewModel((ViewStateObservable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ViewStateObservable viewModel) {
        // Moves observation in slot 0 to the new view model so that its state notifications reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ViewStateObservable) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ViewStateObservable viewModel, int fieldId) {
        // Field 0 means all properties changed and sets the new-view-model bit; 138 sets the state
        // bit. Both fall within mask 7, so either one causes the state to be read again.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 138) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
