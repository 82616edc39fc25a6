/*
 * Declares the three views and three bound values of an icon, title and subtitle item. A concrete
 * binding passes the views in from its resolved bindings array and implements the abstract
 * setters, which write the protected fields and schedule a rebind.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView iconView;
    public final TextView descriptionView;
    /**
     * Written only through the setters below, then read by the subclass's executeBindings.
     */
    protected Drawable icon;
    protected String subtitle;
    protected String title;


    protected ItemDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, ImageView iconView, TextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
    }

    public abstract void setIcon(Drawable icon);
    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);
}
