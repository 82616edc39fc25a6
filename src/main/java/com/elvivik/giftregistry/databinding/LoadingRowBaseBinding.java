/*
 * Abstract holder for the loading row's progress bar. It also offers static inflate helpers for
 * that layout.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;

public abstract class LoadingRowBaseBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    protected LoadingRowBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    /**
     * Uses the default binding component; the four-argument form does the actual inflation.
     */
    public static LoadingRowBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LoadingRowBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the item_loading_row layout produces a binding of this type; any other
        // type would fail with a ClassCastException.
        return (LoadingRowBaseBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_loading_row, root, attachToRoot, bindingComponent);
    }

}
