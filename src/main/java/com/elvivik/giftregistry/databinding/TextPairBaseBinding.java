/*
 * Abstract holder for a layout with two stacked text views, line1 and line2, and no bound
 * variable.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextPairBaseBinding extends ViewDataBinding {
    public final TextView line1;
    public final TextView line2;

    protected TextPairBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView line1
        , TextView line2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.line1 = line1;
        this.line2 = line2;
    }
}
