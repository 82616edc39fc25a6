/*
 * Holds the six registry-row views and the HoneyfundItemModel variable that
 * RegistryListItemBinding sets and binds; the constructor only stores the view references it is
 * given.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.registry.my_registry.list.HoneyfundItemModel;

public abstract class RegistryListBinding extends ViewDataBinding {

    public final android.widget.ImageView imageView;

    public final android.widget.LinearLayout layout;

    public final TextView titleView;

    public final TextView priceView;

    public final TextView quantityView;

    public final TextView statusView;

    /**
     * Protected so that the subclass setter and its binding pass use it directly; it stays null
     * until setItem is called.
     */
    protected HoneyfundItemModel item;

    protected RegistryListBinding(DataBindingComponent dataBinding, View root, int localFieldCount, android.widget.ImageView imageView, android.widget.LinearLayout layout, TextView titleView, TextView priceView, TextView quantityView, TextView statusView) {
        super(dataBinding, root, localFieldCount);
        this.imageView = imageView;
        this.layout = layout;
        this.titleView = titleView;
        this.priceView = priceView;
        this.quantityView = quantityView;
        this.statusView = statusView;
    }
}
