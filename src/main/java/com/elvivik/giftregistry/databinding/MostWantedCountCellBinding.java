/*
 * Declares the base for the cell_home_most_wanted_count layout. It exposes the title, image,
 * subtitle and count views and holds the most-wanted model that a subclass binds. Its static
 * inflate methods build the concrete binding through DataBindingUtil.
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
import com.elvivik.giftregistry.ui.registry.home.feed.MostWantedCardModel;

public abstract class MostWantedCountCellBinding extends ViewDataBinding  {


    /**
     * Written by the subclass setter and read in its executeBindings; starts null.
     */
    protected MostWantedCardModel mostWantedItem;


    public final TextView title;

    public final ImageView image;

    public final TextView subtitle;

    /**
     * A TextView that MostWantedCountCardBinding fills with the model's getCount string.
     */
    public final TextView count;

    protected MostWantedCountCellBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView title
            , ImageView image
            , TextView subtitle
            , TextView count
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;

        this.image = image;

        this.subtitle = subtitle;

        this.count = count;

    }


    public static MostWantedCountCellBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MostWantedCountCellBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, DataBindingComponent component) {
        // The cast assumes the layout resource yields a MostWantedCountCellBinding subclass.
        return (MostWantedCountCellBinding) DataBindingUtil.inflate(inflater, R.layout.cell_home_most_wanted_count, root, attachToRoot, component);
    }


}
