/*
 * Declares a base binding with no views for the cell_home_loading layout. Its static inflate
 * methods create the concrete binding through DataBindingUtil, using the default component when
 * none is given.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;

public abstract class LoadingCellBinding extends ViewDataBinding  {


    /**
     * Adds no fields; it only passes the root and localFieldCount to ViewDataBinding.
     */
    protected LoadingCellBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }


    public static LoadingCellBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingCellBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, DataBindingComponent component) {
        return (LoadingCellBinding) DataBindingUtil.inflate(inflater, R.layout.cell_home_loading, root, attachToRoot, component);
    }


}
