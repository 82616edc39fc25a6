/*
 * Declares the binding type for the fragment_create_address layout, holding final references to
 * the address form's inputs, layouts, spinner, buttons and labels. A subclass receives the views
 * from the superclass constructor and supplies setViewModel and setHandler to take an
 * AddressFormModel and a ShippingAddressCreatePresenter. The static inflate methods inflate that
 * layout through DataBindingUtil and cast the result to this type.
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
import com.elvivik.giftregistry.ui.shipping_address.create.AddressFormModel;

public abstract class FragmentCreateAddressBinding extends ViewDataBinding {
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText addressInput;
    public final TextInputLayout addressLayout;
    public final TextInputEditText cityInput;
    public final TextInputLayout cityLayout;
    public final com.elvivik.giftregistry.view.autofill.AutofillProcessableTextInputEditText stateInput;
    public final TextInputLayout stateLayout;
    public final android.widget.Spinner countrySpinner;
    public final com.elvivik.giftregistry.view.autofill.AutofillProcessableTextInputEditText zipInput;
    public final TextInputLayout zipLayout;
    public final android.widget.Button cancelButton;
    public final android.widget.Button saveButton;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final android.widget.TextView titleLabel;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final android.widget.TextView errorLabel;
    /**
     * Current form model and presenter, kept protected so the implementing subclass can read them
     * when it binds the views.
     */
    protected AddressFormModel mViewModel;
    protected com.elvivik.giftregistry.ui.shipping_address.create.ShippingAddressCreatePresenter mHandler;

    /**
     * Only stores the view references passed in; local field count and the component go to
     * ViewDataBinding.
     */
    protected FragmentCreateAddressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText nameInput
        , TextInputLayout nameLayout
        , TextInputEditText addressInput
        , TextInputLayout addressLayout
        , TextInputEditText cityInput
        , TextInputLayout cityLayout
        , com.elvivik.giftregistry.view.autofill.AutofillProcessableTextInputEditText stateInput
        , TextInputLayout stateLayout
        , android.widget.Spinner countrySpinner
        , com.elvivik.giftregistry.view.autofill.AutofillProcessableTextInputEditText zipInput
        , TextInputLayout zipLayout
        , android.widget.Button cancelButton
        , android.widget.Button saveButton
        , TextInputEditText phoneInput
        , TextInputLayout phoneLayout
        , android.widget.TextView titleLabel
        , TextInputEditText emailInput
        , TextInputLayout emailLayout
        , android.widget.TextView errorLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.stateInput = stateInput;
        this.stateLayout = stateLayout;
        this.countrySpinner = countrySpinner;
        this.zipInput = zipInput;
        this.zipLayout = zipLayout;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.titleLabel = titleLabel;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.errorLabel = errorLabel;
    }

    /**
     * Implemented by the subclass, which assigns mViewModel and schedules a rebind.
     */
    public abstract void setViewModel(AddressFormModel viewModel);

    public abstract void setHandler(com.elvivik.giftregistry.ui.shipping_address.create.ShippingAddressCreatePresenter handler);

    /**
     * Uses DataBindingUtil's default component; the four-argument overload accepts a specific one.
     */
    public static FragmentCreateAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCreateAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only as long as DataBindingUtil maps this layout to a
        // FragmentCreateAddressBinding subclass; attachToRoot decides whether the inflated view is
        // added to root.
        return ((FragmentCreateAddressBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_create_address, root, attachToRoot, bindingComponent));
    }
}
