/*
 * Declares the view handles and the two bound variables of a return barcode screen that a concrete
 * binding fills in. Each view is passed in by the subclass constructor from its resolved bindings
 * array and kept in a public final field. The return item model and the expanded flag are
 * protected fields that the abstract setters write, so a subclass can mark them dirty and schedule
 * a rebind.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeViewModel;
import com.elvivik.giftregistry.view.CollapsibleLinearLayout;

public abstract class MakeReturnBaseBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView thumbnailImage;
    public final Button actionButton;
    public final ConstraintLayout detailsLayout;
    public final View dividerView;
    public final ImageView warningIcon;
    public final ImageView errorIcon;
    public final TextView subtitleText;
    public final CollapsibleLinearLayout expandableSection;
    public final ConstraintLayout summaryLayout;
    public final TextView descriptionText;
    public final ConstraintLayout footerLayout;
    public final View divider;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView nameText;
    public final Button primaryButton;
    /**
     * MakeReturnBinding accepts null here and then binds empty text, a null bitmap, null listeners
     * and false visibility flags.
     */
    protected ReturnBarcodeViewModel returnItem;
    /**
     * Only controls the collapsible section in MakeReturnBinding; item changes do not touch it.
     */
    protected boolean expanded;


    /**
     * Most parameters share the types TextView, ImageView, View or ConstraintLayout. Swapping two
     * arguments in a subclass's super call would still compile but wire the wrong view to the
     * field.
     */
    protected MakeReturnBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText, ImageView thumbnailImage, Button actionButton,
                                    ConstraintLayout detailsLayout, View dividerView, ImageView warningIcon, ImageView errorIcon, TextView subtitleText,
                                    CollapsibleLinearLayout expandableSection, ConstraintLayout summaryLayout, TextView descriptionText, ConstraintLayout footerLayout,
                                    View divider, TextView priceText, TextView quantityText, TextView nameText, Button primaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.actionButton = actionButton;
        this.detailsLayout = detailsLayout;
        this.dividerView = dividerView;
        this.warningIcon = warningIcon;
        this.errorIcon = errorIcon;
        this.subtitleText = subtitleText;
        this.expandableSection = expandableSection;
        this.summaryLayout = summaryLayout;
        this.descriptionText = descriptionText;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.nameText = nameText;
        this.primaryButton = primaryButton;
    }

    public abstract void setReturnItem(ReturnBarcodeViewModel returnItem);
    public abstract void setExpanded(boolean expanded);
}
