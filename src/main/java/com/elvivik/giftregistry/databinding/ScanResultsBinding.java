/*
 * Declares the view handles and the two bindable variables of the scan-results screen, and leaves
 * the variable setters to a concrete subclass. The static inflate methods build the layout through
 * DataBindingUtil, which creates the concrete binding and hands the located views to the
 * constructor below. Callers then supply a ScanInstructionsModel and a BarcodeScanPresenter
 * through the two setters, either before or after the first bind.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.scan.result.BarcodeScanPresenter;
import com.elvivik.giftregistry.ui.scan.result.ScanInstructionsModel;

public abstract class ScanResultsBinding extends ViewDataBinding {

    /**
     * The subclass setters write these fields and also mark the change for the next rebind.
     */
    protected ScanInstructionsModel scanResultItem;
    protected BarcodeScanPresenter scanResultsHandler;
    public final Button retryButton;
    public final ReturnTotalBaseBinding scanResultsInstructions;
    public final ProgressBar progressBar;
    public final ScanResultItemBaseBinding scanResultsProduct;
    public final ConstraintLayout rootLayout;
    public final Button tryAgainButton;
    public final Barrier tryAgainBarrier;

    protected ScanResultsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Button retryButton, ReturnTotalBaseBinding scanResultsInstructions, ProgressBar progressBar,
            ScanResultItemBaseBinding scanResultsProduct, ConstraintLayout rootLayout, Button tryAgainButton,
            Barrier tryAgainBarrier) {
        // localFieldCount sets the size of the parent's table of observed objects; the subclass
        // passes the number of slots it registers.
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.scanResultsInstructions = scanResultsInstructions;
        // Each included binding is registered as contained in this one, so it is handled as part
        // of this layout rather than on its own.
        setContainedBinding(this.scanResultsInstructions);
        this.progressBar = progressBar;
        this.scanResultsProduct = scanResultsProduct;
        setContainedBinding(this.scanResultsProduct);
        this.rootLayout = rootLayout;
        this.tryAgainButton = tryAgainButton;
        this.tryAgainBarrier = tryAgainBarrier;
    }

    public ScanInstructionsModel getScanResultItem() {
        return scanResultItem;
    }

    public abstract void setScanResultItem(ScanInstructionsModel scanResultItem);

    public abstract void setScanResultsHandler(BarcodeScanPresenter scanResultsHandler);

    /**
     * Convenience overload that uses the default DataBindingComponent.
     */
    public static ScanResultsBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ScanResultsBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, DataBindingComponent bindingComponent) {
        // The cast depends on fragment_scan_results being the layout bound to this type; inflating
        // any other layout id here would fail at the cast.
        return (ScanResultsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_scan_results, container, attachToParent, bindingComponent);
    }

}
