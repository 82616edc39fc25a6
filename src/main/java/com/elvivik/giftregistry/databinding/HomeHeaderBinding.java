/*
 * Declares the base for the cell_home_header layout. It exposes the icon, divider, avatar and two
 * text views, and holds the header model and action listener that subclasses bind. The two setters
 * are left abstract, so each concrete binding decides how it marks its dirty state. Static inflate
 * methods create the concrete binding through DataBindingUtil.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.home.RegistryActionListener;
import com.elvivik.giftregistry.ui.registry.home.RegistryHeaderModel;
import com.elvivik.giftregistry.view.CircularImageView;

public abstract class HomeHeaderBinding extends ViewDataBinding  {


    /**
     * Set by the subclass setters. In HomeHeaderActionBinding the model is read in
     * executeBindings, while the listener is read when the action button is clicked.
     */
    protected RegistryHeaderModel headerItemModel;
    protected RegistryActionListener headerViewModel;


    public final ImageView icon;

    public final View divider;

    public final CircularImageView avatar;

    public final TextView primaryText;

    public final TextView secondaryText;

    protected HomeHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView icon
            , View divider
            , CircularImageView avatar
            , TextView primaryText
            , TextView secondaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;

        this.divider = divider;

        this.avatar = avatar;

        this.primaryText = primaryText;

        this.secondaryText = secondaryText;

    }

    public static HomeHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, DataBindingComponent component) {
        // The cast assumes the layout resource yields a HomeHeaderBinding subclass. The inflated
        // root is attached to root only when attachToRoot is true.
        return (HomeHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.cell_home_header, root, attachToRoot, component);
    }

    /**
     * Subclasses store the listener and schedule a rebind.
     */
    public abstract void setHeaderViewModel(RegistryActionListener headerViewModel);

    public abstract void setHeaderItemModel(RegistryHeaderModel headerItemModel);


}
