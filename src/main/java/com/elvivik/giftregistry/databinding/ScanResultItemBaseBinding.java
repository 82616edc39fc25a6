/*
 * Declares the view handles and the two bound variables of a scan-result row, and leaves the
 * setters to a concrete binding. The constructor only stores the views it is given. Locating those
 * views and reacting to result or showDetails changes happen in the subclass.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.scan.result.ScanResultItemModel;

public abstract class ScanResultItemBaseBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView imageView;
    public final ImageView removeButton;
    public final TextView priceView;
    public final TextView quantityLabel;
    public final TextView statusView;
    public final com.elvivik.giftregistry.view.HorizontalQuantityStepper quantityStepper;
    public final View stepperDivider;
    public final TextView detailsView;
    /**
     * The subclass setters assign showDetails and result, and its bind pass reads them. Only
     * result is exposed, through getResult.
     */
    protected boolean showDetails;
    protected ScanResultItemModel result;

    protected ScanResultItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleView
            , ImageView imageView
            , ImageView removeButton
            , TextView priceView
            , TextView quantityLabel
            , TextView statusView
            , com.elvivik.giftregistry.view.HorizontalQuantityStepper quantityStepper
            , View stepperDivider
            , TextView detailsView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.removeButton = removeButton;
        this.priceView = priceView;
        this.quantityLabel = quantityLabel;
        this.statusView = statusView;
        this.quantityStepper = quantityStepper;
        this.stepperDivider = stepperDivider;
        this.detailsView = detailsView;
    }

    public abstract void setShowDetails(boolean ShowDetails);

    /**
     * Returns what the last setResult stored. Before the first call this is the field's default,
     * null.
     */
    public ScanResultItemModel getResult() {
        return result;
    }

    public abstract void setResult(ScanResultItemModel Result);

}
