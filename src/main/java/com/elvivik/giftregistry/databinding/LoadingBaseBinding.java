/*
 * Holds the progress bar view and the loading flag of a loading layout, leaving the setter that
 * marks the flag dirty to a concrete subclass.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

public abstract class LoadingBaseBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    protected boolean isLoading;


    protected LoadingBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    public abstract void setLoading(boolean isLoading);
}
