package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base for a text row whose item is a ResourceText; the row's views stay with the subclass.
 */
public abstract class TextRowBaseBinding extends ViewDataBinding {
    protected com.elvivik.giftregistry.binding.ResourceText mItem;

    protected TextRowBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
