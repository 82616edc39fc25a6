/*
 * Declares the views and the bindable availability model for the product availability layout, plus
 * helpers to inflate it. The concrete subclass assigns the model through setProductAvailability.
 * getProductAvailability returns the protected field just as it was stored.
 */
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
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.product_availability.ProductAvailabilityViewModel;

/**
 * Base binding class for the product availability layout, extending {@link ViewDataBinding};
 * implemented by {@link ProductAvailabilityBindingImpl}.
 */
public abstract class ProductAvailabilityBinding extends ViewDataBinding {

    /**
     * Each view field is final and is set once in the constructor from the views the subclass
     * maps.
     */
    @NonNull
    public final View indicator;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView availabilityText;
    @NonNull
    public final View container;
    /**
     * Protected so the subclass setter can write it directly; it is read back through
     * getProductAvailability.
     */
    @Bindable
    protected ProductAvailabilityViewModel productAvailability;

    /**
    * setting up binding for the layout.
    */
    protected ProductAvailabilityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View indicator,  TextView statusText,  TextView availabilityText,  View container
    ) {
        super(bindingComponent, root, localFieldCount );
        this.indicator = indicator;
        this.statusText = statusText;
        this.availabilityText = availabilityText;
        this.container = container;
    }

    /**
     * Inflates the layout with the default binding component.
    */
    @NonNull
    public static ProductAvailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app's default binding component, so any adapters registered there
        // apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given binding component.
     */
    @NonNull
    public static ProductAvailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // The cast to this type succeeds only when the view_product_availability layout maps to
        // this binding class.
        return (ProductAvailabilityBinding)DataBindingUtil.inflate(inflater, R.layout.view_product_availability, root, attachToRoot, bindingComponent);

    }

    /**
     * Sets the view model bound to the layout.
     */
    public abstract void setProductAvailability(@Nullable ProductAvailabilityViewModel ProductAvailability);

    @Nullable
    public ProductAvailabilityViewModel getProductAvailability() {
        // Returns null until a model has been set.
        return productAvailability;
    }
}
