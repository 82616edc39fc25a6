/*
 * Declares the views of the variation picker dialog plus its SelectVariationViewModel and
 * SelectVariationPresenter, and inflates dialog_select_variation into a binding of this type. The
 * concrete binding implements both setters and the view updates.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.scan.result.select_variation.SelectVariationPresenter;
import com.elvivik.giftregistry.ui.scan.result.select_variation.SelectVariationViewModel;
import com.elvivik.giftregistry.view.variation.ProductVariationView;

public abstract class SelectVariationBinding extends ViewDataBinding {

    public final ImageView variationImage;

    public final TextView availabilityText;

    public final TextView priceText;

    public final TextView quantityText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ProductVariationView variationView;

    public final Button negativeButton;

    public final Button positiveButton;

    public final View titleDivider;

    public final View variationDivider;

    /**
     * The concrete binding observes this model, so its property notifications refresh the image,
     * texts, variation view and button state.
     */
    protected SelectVariationViewModel mSelectVariationViewModel;

    /**
     * Receives the two button clicks in the concrete binding, which reads it only at the moment of
     * each click.
     */
    protected SelectVariationPresenter mSelectVariationHandler;

    /**
     * The parameters come in a different order from the fields, with the two buttons first, so a
     * caller must pass each view by its position.
     */
    protected SelectVariationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        Button negativeButton, Button positiveButton, ImageView variationImage, TextView priceText,
        TextView titleText, TextView subtitleText, TextView quantityText, TextView availabilityText,
        ProductVariationView variationView, View titleDivider, View variationDivider) {
            super(bindingComponent, root, localFieldCount);
            this.variationImage = variationImage;
            this.availabilityText = availabilityText;
            this.priceText = priceText;
            this.quantityText = quantityText;
            this.subtitleText = subtitleText;
            this.titleText = titleText;
            this.variationView = variationView;
            this.negativeButton = negativeButton;
            this.positiveButton = positiveButton;
            this.titleDivider = titleDivider;
            this.variationDivider = variationDivider;
    }

    public abstract void setSelectVariationViewModel(SelectVariationViewModel selectVariationViewModel);

    public abstract void setSelectVariationHandler(SelectVariationPresenter selectVariationHandler);

    public static SelectVariationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default DataBindingComponent registered in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SelectVariationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only if dialog_select_variation is bound to a SelectVariationBinding
        // subclass. With attachToRoot false the caller adds the root view itself.
        return (SelectVariationBinding)DataBindingUtil
            .<ViewDataBinding>inflate(inflater, R.layout.dialog_select_variation, root, attachToRoot, bindingComponent);
    }
}
