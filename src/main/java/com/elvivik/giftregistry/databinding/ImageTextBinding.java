/*
 * Holds the public icon and title views of its layout, plus the click listener that a subclass
 * attaches when it rebinds.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;
    protected View.OnClickListener mOnClickListener;

    protected ImageTextBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
