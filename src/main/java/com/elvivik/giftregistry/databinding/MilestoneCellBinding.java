/*
 * Declares the base for the cell_home_milestone layout. It exposes the title, icon and subtitle
 * views and holds the milestone model and count that a subclass binds. Its static inflate methods
 * build the concrete binding through DataBindingUtil.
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
import com.elvivik.giftregistry.ui.registry.home.feed.MilestoneCardModel;

public abstract class MilestoneCellBinding extends ViewDataBinding  {


    protected MilestoneCardModel milestoneItem;
    /**
     * Primitive, so it holds 0 until a subclass sets it.
     */
    protected int count;


    public final TextView title;

    public final ImageView icon;

    public final TextView subtitle;

    /**
     * Views arrive already cast from the subclass's mapped bindings array.
     */
    protected MilestoneCellBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView title
            , ImageView icon
            , TextView subtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;

        this.icon = icon;

        this.subtitle = subtitle;

    }


    public static MilestoneCellBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MilestoneCellBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, DataBindingComponent component) {
        // The cast assumes the layout resource yields a MilestoneCellBinding subclass.
        return (MilestoneCellBinding) DataBindingUtil.inflate(inflater, R.layout.cell_home_milestone, root, attachToRoot, component);
    }


}
