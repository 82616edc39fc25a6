/*
 * Base binding for an address verification row. It keeps final references to five text views and a
 * radio button that a subclass passes in. It also holds a VerifyAddressRow field that the
 * subclass's setViewModel fills.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressRow;

public abstract class VerifyBaseBinding extends ViewDataBinding {

    /**
     * Null until a row is set; while it is null, VerifyAddressBinding2 binds every view to its
     * empty or unchecked default.
     */
    protected VerifyAddressRow mViewModel;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView line1;
    @NonNull
    public final TextView line2;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView city;
    @NonNull
    public final RadioButton selectedRadio;

    protected VerifyBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView name
        , TextView line1
        , TextView line2
        , TextView phone
        , TextView city
        , RadioButton selectedRadio
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.line1 = line1;
        this.line2 = line2;
        this.phone = phone;
        this.city = city;
        this.selectedRadio = selectedRadio;
    }

}
