/*
 * Base for a layout with a title text view, a body text view and a showDetails flag; subclasses
 * map the views and decide what the flag drives.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextPairBinding2 extends ViewDataBinding {

    public final TextView titleView;
    public final TextView bodyView;
    protected boolean showDetails;

    protected TextPairBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleView
            , TextView bodyView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.bodyView = bodyView;
    }

}
