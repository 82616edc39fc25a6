/*
 * Declares the binding for the fragment_scan layout. It holds the camera preview surface, the
 * viewfinder overlay, bottom sheet, results frame, snackbar host and toolbar, plus a
 * ScanPresenter2 variable that the concrete class sets. The two inflate overloads pass the layout
 * id to DataBindingUtil; the three-argument one supplies the default component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.scan.ScanPresenter2;
import com.elvivik.giftregistry.view.TintableMenuToolbar;
import com.elvivik.giftregistry.view.scan.WhiteFrameViewFinderView;

public abstract class FragmentScanBinding extends ViewDataBinding {

    public final LinearLayout bottomSheet;

    public final SurfaceView preview;

    /**
     * Filled from the constructor's root2 argument, not from root, which goes to the superclass as
     * the binding's root view.
     */
    public final CoordinatorLayout root;

    public final FrameLayout scanResults;

    public final WhiteFrameViewFinderView scannerView;

    public final CoordinatorLayout snackbarHost;

    public final TintableMenuToolbar toolbar;

    /**
     * Receives binding variable 181; only the toolbar click reads it.
     */
    protected ScanPresenter2 viewModel;

    protected FragmentScanBinding(final DataBindingComponent bindingComponent,
                                  final View root,
                                  final int localFieldCount,
                                  final LinearLayout bottomSheet,
                                  final SurfaceView preview,
                                  final CoordinatorLayout root2,
                                  final FrameLayout scanResults,
                                  final WhiteFrameViewFinderView scannerView,
                                  final CoordinatorLayout snackbarHost,
                                  final TintableMenuToolbar toolbar) {
        // The concrete class passes the same index 0 view as both root and root2, typed here as
        // View and CoordinatorLayout.
        super(bindingComponent, root, localFieldCount);
        this.bottomSheet = bottomSheet;
        this.preview = preview;
        this.root = root2;
        this.scanResults = scanResults;
        this.scannerView = scannerView;
        this.snackbarHost = snackbarHost;
        this.toolbar = toolbar;
    }

    public static FragmentScanBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attach) {
        // Same as the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentScanBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attach, final DataBindingComponent component) {
        // attach decides whether the inflated root is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_scan, parent, attach, component);
    }

    /**
     * The concrete class stores the presenter and marks it dirty; no view depends on it.
     */
    public abstract void setViewModel(ScanPresenter2 viewModel);
}
