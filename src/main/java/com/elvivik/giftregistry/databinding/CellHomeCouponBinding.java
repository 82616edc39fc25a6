/*
 * Abstract binding for the home-feed coupon cell layout, exposing its image, title, subtitle,
 * price and expiration views as public fields. It holds a coupon-countdown feed item view model
 * and a click listener in protected fields for a subclass to bind, and inflate builds the layout
 * through DataBindingUtil.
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
import com.elvivik.giftregistry.ui.registry.home.feed.CompletionCouponCountdownFeedItem;
import com.elvivik.giftregistry.view.NoAscentDescentTextView;

public abstract class CellHomeCouponBinding extends ViewDataBinding {
    public final TextView expiration;
    public final ImageView image;
    public final TextView price;
    public final TextView subtitle;
    public final NoAscentDescentTextView title;
    /**
     * Both stay null until a subclass assigns them; no setters or getters are declared here.
     */
    protected CompletionCouponCountdownFeedItem.ViewModel feedItem;
    protected View.OnClickListener onClickListener;

    protected CellHomeCouponBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView image, NoAscentDescentTextView title, TextView subtitle, TextView price, TextView expiration) {
        super(bindingComponent, root, localFieldCount);
        this.expiration = expiration;
        this.image = image;
        this.price = price;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Delegates using DataBindingUtil's default component.
     */
    public static CellHomeCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellHomeCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes cell_home_coupon inflates to a subclass of this type.
        return (CellHomeCouponBinding) DataBindingUtil.inflate(inflater, R.layout.cell_home_coupon, root, attachToRoot, bindingComponent);
    }
}
