/*
 * Holds the public Button and title TextView of its layout, plus the LoadErrorParams that a
 * subclass reads on each rebind; the subclass constructor supplies both views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ButtonTextBinding extends ViewDataBinding {
    public final Button button;
    public final TextView title;
    protected com.elvivik.giftregistry.ui.error.LoadErrorParams mAction;

    protected ButtonTextBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button button
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.title = title;
    }
}
