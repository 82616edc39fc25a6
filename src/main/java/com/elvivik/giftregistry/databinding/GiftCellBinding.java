/*
 * Declares the shared base for the cell_home_gifts layout. It holds the icon, title and subtitle
 * views plus the feed item and click listener that a subclass binds. Its static inflate methods
 * create the concrete binding through DataBindingUtil.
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
import com.elvivik.giftregistry.view.NoAscentDescentTextView;

public abstract class GiftCellBinding extends ViewDataBinding {


    /**
     * Written by the subclass setters and read in its executeBindings; both start null.
     */
    protected com.elvivik.giftregistry.ui.registry.home.feed.GiftsStatusFeedItem.ViewModel feedItem;
    protected View.OnClickListener clickListener;


    public final ImageView icon;

    public final TextView title;

    public final NoAscentDescentTextView subtitle;

    /**
     * Receives views the subclass has already cast from its mapped bindings array. localFieldCount
     * sets how many observable fields can be registered.
     */
    protected GiftCellBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView icon
            , TextView title
            , NoAscentDescentTextView subtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;

        this.title = title;

        this.subtitle = subtitle;

    }


    public static GiftCellBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        // Uses the default DataBindingComponent, so the result matches the four-argument form
        // called with it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GiftCellBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, DataBindingComponent component) {
        return (GiftCellBinding) DataBindingUtil.inflate(inflater, R.layout.cell_home_gifts, root, attachToRoot, component);
    }


}
