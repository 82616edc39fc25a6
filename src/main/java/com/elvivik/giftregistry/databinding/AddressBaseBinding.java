/*
 * Base binding for an address row. It keeps final references to four text views and a selection
 * radio button that a subclass passes in. It also holds an AddressDisplayModel field that the
 * subclass's setViewModel fills and its binding pass reads.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel;

public abstract class AddressBaseBinding extends ViewDataBinding {

    /**
     * Null until a model is set; while it is null, AddressItemBinding leaves every view at its
     * empty default.
     */
    protected AddressDisplayModel mViewModel;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView line1;
    @NonNull
    public final TextView line2;
    @NonNull
    public final TextView phone;
    @NonNull
    public final RadioButton selectedRadio;

    protected AddressBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView name
        , TextView line1
        , TextView line2
        , TextView phone
        , RadioButton selectedRadio
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.line1 = line1;
        this.line2 = line2;
        this.phone = phone;
        this.selectedRadio = selectedRadio;
    }

}
