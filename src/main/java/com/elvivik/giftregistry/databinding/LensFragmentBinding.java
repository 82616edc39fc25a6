/*
 * Declares the view references and the two variables of the fragment_lens layout, leaving their
 * setters to a concrete subclass. inflate loads that layout through DataBindingUtil, which creates
 * the binding for it. The subclass constructor passes the resolved views into the constructor
 * here, where each is kept in a final public field. Callers then set the capture listener and
 * capture state, and the subclass stores them in the protected fields.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.cameraview.CameraView;
import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.lens.capture.CaptureState;
import com.elvivik.giftregistry.ui.lens.capture.LensCapturePresenter;
import com.elvivik.giftregistry.view.TintableMenuToolbar;
import com.elvivik.giftregistry.view.lens.LensShutterButton;
import com.elvivik.giftregistry.view.lens.LensViewFinderView;

/**
 * Binding for the fragment_lens layout
 */
public abstract class LensFragmentBinding extends ViewDataBinding {

    /**
     * Final and set only by the constructor, so each field points to the same view for the
     * binding's lifetime.
     */
    public final CameraView cameraView;
    public final LensShutterButton shutterButton;
    public final CoordinatorLayout rootCoordinator;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ImageView flashButton;
    public final ImageView switchButton;
    public final TintableMenuToolbar toolbar;
    public final LensViewFinderView viewFinder;
    /**
     * Written by the subclass setters and read during its binding pass and click handling; null
     * until a setter runs.
     */
    protected LensCapturePresenter captureListener;
    protected CaptureState captureState;

    protected LensFragmentBinding(final DataBindingComponent bindingComponent,
                                  final View view,
                                  final int localFieldCount,
                                  final CameraView cameraView,
                                  final LensShutterButton shutterButton,
                                  final CoordinatorLayout rootCoordinator,
                                  final LinearLayout leftPanel,
                                  final LinearLayout rightPanel,
                                  final ImageView flashButton,
                                  final ImageView switchButton,
                                  final TintableMenuToolbar toolbar,
                                  final LensViewFinderView viewFinder) {

        // localFieldCount tells the base class how many observable fields this binding may track.
        super(bindingComponent, view, localFieldCount);

        this.cameraView = cameraView;
        this.shutterButton = shutterButton;
        this.rootCoordinator = rootCoordinator;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.toolbar = toolbar;
        this.viewFinder = viewFinder;
    }

    public static LensFragmentBinding inflate(final LayoutInflater inflater,
                                              final ViewGroup viewGroup,
                                              final boolean attach) {

        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, viewGroup, attach, DataBindingUtil.getDefaultComponent());
    }

    public static LensFragmentBinding inflate(final LayoutInflater inflater,
                                              final ViewGroup viewGroup,
                                              final boolean attach,
                                              final DataBindingComponent bindingComponent) {

        // The cast relies on DataBindingUtil returning the binding built for fragment_lens; with
        // attach true the inflated root is added to viewGroup.
        return (LensFragmentBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_lens,
                viewGroup,
                attach,
                bindingComponent);
    }

    /**
     * Implemented to store the value, set a dirty bit and request a rebind.
     */
    public abstract void setCaptureListener(LensCapturePresenter captureListener);

    public abstract void setCaptureState(CaptureState captureState);
}
