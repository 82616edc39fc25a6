package com.elvivik.giftregistry.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.QuantitySelectorViewModel;

/**
 * Base binding class for the quantity selector layout, extending {@link ViewDataBinding};
 * implemented by {@link QuantitySelectorBindingImpl}.
 */
public abstract class QuantitySelectorBinding extends ViewDataBinding {

    @NonNull
    public final TextView quantityText;
    @NonNull
    public final Spinner quantitySpinner;
    /**
     * Assign through setQuantitySelector, which also registers the model for property changes.
     */
    @Bindable
    protected QuantitySelectorViewModel quantitySelector;

    /**
    * setting up binding for the layout.
    */
    protected QuantitySelectorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView quantityText,  Spinner quantitySpinner
    ) {
        // The implementation passes 1 here: a single observer slot holds the view model.
        super(bindingComponent, root, localFieldCount );
        this.quantityText = quantityText;
        this.quantitySpinner = quantitySpinner;
    }

    /**
     * Inflates the layout with the default binding component.
    */
    @NonNull
    public static QuantitySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingUtil holds as its default component, which is null if none was
        // ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given binding component.
     */
    @NonNull
    public static QuantitySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // The cast holds only while view_quantity_selector inflates to this binding type.
        return (QuantitySelectorBinding)DataBindingUtil.inflate(inflater, R.layout.view_quantity_selector, root, attachToRoot, bindingComponent);

    }

    /**
     * Sets the view model bound to the layout.
     */
    public abstract void setQuantitySelector(@Nullable QuantitySelectorViewModel QuantitySelector);

    @Nullable
    public QuantitySelectorViewModel getQuantitySelector() {
        return quantitySelector;
    }
}
