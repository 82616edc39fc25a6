/*
 * Holds the public label view of its layout, plus the item-count row model that a subclass turns
 * into text on each rebind.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView label;
    protected com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailItemCountRowViewModel mItem;

    protected SingleTextBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
