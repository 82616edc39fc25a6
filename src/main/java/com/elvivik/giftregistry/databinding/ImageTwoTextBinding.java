/*
 * Holds the public icon, title and subtitle views of a collection header row, plus the row view
 * model that a subclass reads into them on each rebind.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTwoTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    protected com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailHeaderRowViewModel mItem;

    protected ImageTwoTextBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        , TextView subtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
