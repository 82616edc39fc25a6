/*
 * Binds the fragment_lens layout to a capture listener and a CaptureState. The constructor
 * resolves nine view slots, hands them to LensFragmentBinding and prepares one navigation click
 * listener. The two setters store their value, set a dirty bit (1 for the listener, 2 for the
 * state) and request a rebind. executeBindings copies the state's flags into the camera, shutter,
 * flash, switch and view-finder properties when the state bit or the full-invalidation bit 4 is
 * pending, and attaches the toolbar listener only on invalidation. A navigation click is forwarded
 * to the listener's onCameraStopped.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.cameraview.CameraView;
import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.lens.capture.CaptureState;
import com.elvivik.giftregistry.ui.lens.capture.LensCapturePresenter;
import com.elvivik.giftregistry.view.TintableMenuToolbar;
import com.elvivik.giftregistry.view.lens.LensShutterButton;
import com.elvivik.giftregistry.view.lens.LensViewFinderView;

/**
 * Binding implementation for the fragment_lens layout
 */
public class LensFragmentBindingImpl extends LensFragmentBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 7);
        // Slots 7 and 8 are found by view id; the constructor passes slot 8 as leftPanel and slot
        // 7 as rightPanel.
        sViewsWithIds.put(R.id.footer, 8);
    }

    // listeners
    private final View.OnClickListener navigationListener;
    // property id flags
    private long mDirtyFlags = -1L;

    public LensFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root) {

        // Nine slots, indexes 0 to 8; the two id-mapped views take the highest indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LensFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                    final View root,
                                    final Object[] bindings) {

        // The casts follow the base constructor's parameter order; a slot holding a different view
        // type would throw ClassCastException here.
        super(bindingComponent,
                root,
                0,
                (CameraView) bindings[1],
                (LensShutterButton) bindings[5],
                (CoordinatorLayout) bindings[0],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[7],
                (ImageView) bindings[6],
                (ImageView) bindings[2],
                (TintableMenuToolbar) bindings[3],
                (LensViewFinderView) bindings[4]);

        // view setup
        this.cameraView.setTag(null);
        // The two panels are found by id rather than by tag, so they are not cleared here.
        this.shutterButton.setTag(null);
        this.rootCoordinator.setTag(null);
        this.flashButton.setTag(null);
        this.switchButton.setTag(null);
        this.toolbar.setTag(null);
        this.viewFinder.setTag(null);
        // internal setup
        this.setRootTag(root);
        // Id 1 is the only click id, and onItemClicked does not check it: every call is treated as
        // a navigation click.
        this.navigationListener = new ViewClickListener(this, 1);
        // Sets the flags to 4 so the first pass updates every view and attaches the toolbar
        // listener.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies both checks in executeBindings, since 4 & 6 and 4 & 4 are both
            // non-zero.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until executeBindings resets the flags to 0.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Id 181 selects the listener and 127 the state; a value of the wrong type under a known
        // id throws ClassCastException.
        if (181 == variableId) {
            setCaptureListener((LensCapturePresenter) variable);
        } else if (127 == variableId) {
            setCaptureState((CaptureState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCaptureListener(final LensCapturePresenter captureListener) {
        // store model
        this.captureListener = captureListener;
        // update flags
        synchronized (this) {
            // Bit 1 is in neither mask 6 nor mask 4, so setting only the listener changes no view;
            // it is read at click time instead.
            this.mDirtyFlags |= 1L;
        }
        // tell data binding about change
        this.notifyPropertyChanged(181);
        // tell views their data changed
        super.requestRebind();
    }

    @Override
    public void setCaptureState(final CaptureState captureState) {
        // store model
        this.captureState = captureState;
        // update flags
        synchronized (this) {
            // Bit 2 falls under mask 6, so a new state refreshes visibility and enabled states on
            // the next pass.
            this.mDirtyFlags |= 2L;
        }
        // tell data binding about change
        this.notifyPropertyChanged(127);
        // tell views their data changed
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Snapshot and reset under one lock, so a bit set after this block waits for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        final LensCapturePresenter listener = this.captureListener;
        final CaptureState state = this.captureState;

        // All three default to false, so with a null state each view receives the false value.
        boolean cameraVisible = false;
        boolean shutterVisible = false;
        boolean loadingVisible = false;

        // Example: after setCaptureState with getCameraVisible true and getLoadingVisible false,
        // flags are 2 and 2 & 6 = 2. cameraView receives visibilityFlagToInt(true) and the view
        // finder is enabled, while flash and switch receive visibilityFlagToInt(false).
        if (((dirtyFlags & 6L) != 0) && state != null) {
            cameraVisible = state.getCameraVisible();
            shutterVisible = state.getShutterEnabled();
            loadingVisible = state.getLoadingVisible();
        }

        // Re-tests the mask without the null check, so the views are written even when the state
        // is null.
        if ((dirtyFlags & 6L) != 0) {
            // update views

            // camera visibility
            this.cameraView.setVisibility(VisibilityBindings.visibilityFlagToInt(cameraVisible));
            // shutter button state
            this.shutterButton.setEnabled(shutterVisible);
            // flash/switch button visibility
            this.flashButton.setVisibility(VisibilityBindings.visibilityFlagToInt(loadingVisible));
            // Both buttons read loadingVisible, so they always change visibility together.
            this.switchButton.setVisibility(VisibilityBindings.visibilityFlagToInt(loadingVisible));
            // view finder enabled state
            this.viewFinder.setEnabled(cameraVisible);
        }

        // Only invalidateAll sets bit 4, so the listener is attached once per invalidation, not on
        // every setter call.
        if ((dirtyFlags & 4L) != 0) {
            // set listeners
            this.toolbar.setNavigationOnClickListener(this.navigationListener);
        }
    }

    @Override
    public final void onItemClicked(final int clickId, final View view) {
        // the only callback is the toolbar navigation click
        final LensCapturePresenter presenter = this.captureListener;
        // A click before setCaptureListener, or after it was set to null, is ignored.
        if (presenter != null) {
            presenter.onCameraStopped();
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        // localFieldCount is 0, so no observable field ever reports a change.
        return false;
    }
}
