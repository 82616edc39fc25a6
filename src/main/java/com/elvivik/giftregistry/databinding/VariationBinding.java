/*
 * Holds an image view, a name view and the ProductVariationGenericDimensionViewModel variable that
 * VariationItemBinding sets and binds. The constructor only stores the two views and passes the
 * rest to ViewDataBinding.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class VariationBinding extends ViewDataBinding {

    public final android.widget.ImageView imageView;
    public final android.widget.TextView nameView;
    protected com.elvivik.giftregistry.view.variation.ProductVariationGenericDimensionViewModel variation;

    protected VariationBinding(DataBindingComponent dataBinding, View root, int localFieldCount, android.widget.ImageView imageView, android.widget.TextView nameView) {
        super(dataBinding, root, localFieldCount);
        this.imageView = imageView;
        this.nameView = nameView;
    }

}
