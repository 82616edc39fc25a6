/*
 * Abstract data binding for the frame_school_name layout. It keeps a name TextInputEditText, its
 * TextInputLayout and the NameModel they display. The static inflate methods create the layout
 * through DataBindingUtil and return the generated binding. A concrete subclass implements
 * setViewModel and fills mViewModel, which getViewModel hands back.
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
import com.elvivik.giftregistry.ui.event_details.detail.NameModel;

public abstract class SchoolNameBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected NameModel mViewModel;
    // ================================================================
    // Views
    public final TextInputEditText nameEdit;
    public final TextInputLayout nameLayout;

    /**
     * The views arrive already located, and localFieldCount sets how many observed slots the base
     * class reserves.
     */
    protected SchoolNameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextInputEditText nameEdit
            , TextInputLayout nameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameEdit = nameEdit;
        this.nameLayout = nameLayout;
    }

    // ================================================
    // Variables
    public NameModel getViewModel() {
        return mViewModel;
    }

    // ================================================
    // Static Calls

    public static SchoolNameBinding inflate(LayoutInflater inflater
            ,ViewGroup root
            ,boolean attachToRoot ) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SchoolNameBinding inflate(LayoutInflater inflater
            ,ViewGroup root
            ,boolean attachToRoot
            ,DataBindingComponent bindingComponent ) {
        // DataBindingUtil chooses the binding class from the layout id, hence the cast to this
        // type.
        return (SchoolNameBinding) DataBindingUtil.inflate(inflater, R.layout.frame_school_name, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(NameModel viewModel);
    // ================================================
}
