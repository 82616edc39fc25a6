/*
 * Abstract data binding for the frame_registry_name layout. It keeps the name TextInputEditText,
 * its TextInputLayout and the EventDetailsState they display. The static inflate methods create
 * the layout through DataBindingUtil, and the concrete subclass implements setViewModel and fills
 * mViewModel.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState;

public abstract class RegistryNameBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel; getViewModel returns null until one is set.
     */
    protected EventDetailsState mViewModel;
    // ================================================================
    public final TextInputEditText nameEdit;
    public final TextInputLayout nameLayout;

    protected RegistryNameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextInputEditText nameEdit
            , TextInputLayout nameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.nameEdit = nameEdit;
        this.nameLayout = nameLayout;
    }

    public EventDetailsState getViewModel() {
        return mViewModel;
    }

    // ================================================================
    public static RegistryNameBinding inflate(LayoutInflater inflater
            ,ViewGroup root
            ,boolean attachToRoot ) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RegistryNameBinding inflate(LayoutInflater inflater
            ,ViewGroup root
            ,boolean attachToRoot
            ,DataBindingComponent bindingComponent ) {
        // DataBindingUtil picks the binding class from the layout id, so the result is cast to
        // this type.
        return (RegistryNameBinding) DataBindingUtil.inflate(inflater, R.layout.frame_registry_name, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(EventDetailsState viewModel);
    // ================================================================
}
