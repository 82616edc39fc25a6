/*
 * Declares the views and the bindable dimension model for a product variation dimension layout,
 * with helpers to inflate it. The concrete subclass stores the model through
 * setVariationDimension. getVariationDimension returns that same field, named variation.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.variation.ProductVariationDimensionViewModel;

/**
 * Base binding class for the variation dimension layout, extending {@link ViewDataBinding};
 * implemented by {@link VariationDimensionBindingImpl}.
 */
public abstract class VariationDimensionBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    /**
     * Container that holds the value list. The subclass fills it from its id lookup rather than
     * from a binding tag.
     */
    @NonNull
    public final LinearLayout valueListContainer;
    @NonNull
    public final RecyclerView dimensionValueList;
    /**
     * Protected so the subclass setter can write it directly; it is exposed through
     * getVariationDimension.
     */
    @Bindable
    protected ProductVariationDimensionViewModel variation;

    /**
    * setting up binding for the layout.
    */
    protected VariationDimensionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText,  TextView valueText,  LinearLayout valueListContainer
,  RecyclerView valueList
    ) {
        // The superclass records the root and the local field count before the views are stored.
        super(bindingComponent, root, localFieldCount );
        this.titleText = titleText;
        this.valueText = valueText;
        this.valueListContainer = valueListContainer;
        // The constructor parameter valueList is stored under the field name dimensionValueList.
        this.dimensionValueList = valueList;
    }

    /**
     * Inflates the layout with the default binding component.
    */
    @NonNull
    public static VariationDimensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given binding component.
     */
    @NonNull
    public static VariationDimensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // The cast succeeds only when view_variation_dimension maps to this binding type.
        return (VariationDimensionBinding)DataBindingUtil.inflate(inflater, R.layout.view_variation_dimension, root, attachToRoot, bindingComponent);

    }

    /**
     * Sets the view model bound to the layout.
     */
    public abstract void setVariationDimension(@Nullable ProductVariationDimensionViewModel VariationDimension);

    @Nullable
    public ProductVariationDimensionViewModel getVariationDimension() {
        // Null until setVariationDimension has been called with a model.
        return variation;
    }
}
