/*
 * Declares the single view handle, a FrameLayout container, for the layout
 * R.layout.fragment_filter_drawer. It has no bindable variables. The inflate overloads pass that
 * layout to DataBindingUtil, either with the default binding component or with one the caller
 * supplies.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvivik.GuestRegistry.R;

public abstract class FilterDrawerBinding extends ViewDataBinding {

    /**
     * Exposed so that callers can place other content into this view.
     */
    public final FrameLayout container;

    protected FilterDrawerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public static FilterDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on DataBindingUtil producing this layout's concrete binding subclass.
     */
    public static FilterDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FilterDrawerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_filter_drawer, root, attachToRoot, bindingComponent);
    }
}
