/*
 * Abstract data binding for the frame_registrant_detail layout. It holds the first-name and
 * last-name edit texts with their input layouts, plus the EventNameViewModel being shown. The
 * static inflate methods build the layout through DataBindingUtil, which returns the concrete
 * subclass; that subclass implements setViewModel and fills mViewModel.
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
import com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel;

public abstract class RegistrantDetailBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel, and null until a view model is set.
     */
    protected EventNameViewModel mViewModel;
    // ================================================================
    // Views
    public final TextInputEditText firstNameEdit;
    public final TextInputLayout firstNameLayout;


    public final TextInputEditText lastNameEdit;
    public final TextInputLayout lastNameLayout;





    /**
     * The views arrive already located by the subclass, and localFieldCount tells the base class
     * how many observed slots to reserve.
     */
    protected RegistrantDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextInputEditText firstNameEdit
            , TextInputLayout firstNameLayout

            , TextInputEditText lastNameEdit
            , TextInputLayout lastNameLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstNameEdit = firstNameEdit;
        this.firstNameLayout = firstNameLayout;
        this.lastNameEdit = lastNameEdit;
        this.lastNameLayout = lastNameLayout;
    }

    // ================================================
    // Variables
    public EventNameViewModel getViewModel() {
        return mViewModel;
    }

    // ================================================
    // Static Calls


    public static RegistrantDetailBinding inflate(LayoutInflater inflater
        ,ViewGroup root
        ,boolean attachToRoot ) {
        // Falls back to the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RegistrantDetailBinding inflate(LayoutInflater inflater
            ,ViewGroup root
            ,boolean attachToRoot
                                                  ,DataBindingComponent bindingComponent ) {
            // DataBindingUtil chooses the binding class from the layout id, so the result is cast
            // to this type.
            return (RegistrantDetailBinding) DataBindingUtil.inflate(inflater, R.layout.frame_registrant_detail, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(EventNameViewModel viewModel);
    // ================================================
}
