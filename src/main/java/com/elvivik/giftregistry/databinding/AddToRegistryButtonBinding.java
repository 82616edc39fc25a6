/*
 * Abstract binding for the add-to-registry button layout. It exposes the quantity spinner and the
 * add and remove buttons as public fields, and holds the bound AddToRegistryViewModel for a
 * concrete subclass to fill through setItem. Instances come from inflate, which lets
 * DataBindingUtil build the layout and casts the result to this type.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryViewModel;

public abstract class AddToRegistryButtonBinding extends ViewDataBinding {

    public final Button addButton;
    public final Spinner quantitySpinner;
    public final Button removeButton;
    /**
     * Null until a subclass's setItem stores a model; getItem reads it without triggering any
     * rebinding.
     */
    protected AddToRegistryViewModel item;

    protected AddToRegistryButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Spinner quantitySpinner, Button addButton, Button removeButton) {
        super(bindingComponent, root, localFieldCount);
        this.quantitySpinner = quantitySpinner;
        this.addButton = addButton;
        this.removeButton = removeButton;
    }

    public abstract void setItem(AddToRegistryViewModel addToRegistryViewModel);

    public AddToRegistryViewModel getItem() {
        return this.item;
    }

    /**
     * Uses the default component registered with DataBindingUtil, then defers to the four-argument
     * overload.
     */
    public static AddToRegistryButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddToRegistryButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AddToRegistryButtonBinding) DataBindingUtil.inflate(inflater, R.layout.view_add_to_registry_button, root, attachToRoot, bindingComponent);
    }
}
