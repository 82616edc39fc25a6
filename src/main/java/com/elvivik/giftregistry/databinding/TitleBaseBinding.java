/*
 * Abstract holder for a single title view and the Resolvable text bound into it.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.Resolvable;

public abstract class TitleBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    /**
     * Written by the subclass's setTitle; null until a title is set.
     */
    protected Resolvable mTitle;

    protected TitleBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
