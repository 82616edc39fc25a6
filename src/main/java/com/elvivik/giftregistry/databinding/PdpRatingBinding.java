/*
 * Declares the abstract binding for the product rating layout. It holds the label, rating bar,
 * review count, icon and description text views plus the current ProductRatingViewModel.
 * Subclasses supply the views through the protected constructor and implement setRating, which in
 * PdpRatingImplBinding stores the model in mRating for getRating to return. The inflate methods
 * build an instance from R.layout.view_pdp_rating through DataBindingUtil, using the default
 * binding component unless one is given.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.product_rating.ProductRatingViewModel;

public abstract class PdpRatingBinding extends ViewDataBinding {
    public final TextView ratingLabel;
    public final RatingBar ratingBar;
    public final TextView ratingCountText;
    public final ImageView ratingIcon;
    public final TextView ratingDescriptionText;
    /**
     * Read by getRating and by subclasses; this class never assigns it, so it is null until
     * setRating runs.
     */
    protected ProductRatingViewModel mRating;

    protected PdpRatingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView ratingLabel, RatingBar ratingBar, TextView ratingCountText, ImageView ratingIcon, TextView ratingDescriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.ratingLabel = ratingLabel;
        this.ratingBar = ratingBar;
        this.ratingCountText = ratingCountText;
        this.ratingIcon = ratingIcon;
        this.ratingDescriptionText = ratingDescriptionText;
    }
    public abstract void setRating(ProductRatingViewModel rating);
    public ProductRatingViewModel getRating() {
        return mRating;
    }

    /**
     * Shorthand for the four-argument overload, using DataBindingUtil's default component.
     */
    public static PdpRatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PdpRatingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_pdp_rating, root, attachToRoot, bindingComponent);
    }
}
