/*
 * Holds the five review-row views and the two binding variables, review and highlighted. A
 * concrete subclass such as ProductReviewItemBinding fills in these variables and pushes them to
 * the views. This base only stores the view references handed to its constructor and leaves both
 * setters abstract.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvivik.giftregistry.view.product_review.ProductReviewViewModel;

public abstract class ProductReviewBinding extends ViewDataBinding {

    public final RatingBar ratingBar;
    public final TextView priceView;
    public final TextView nameView;
    public final TextView brandView;
    public final TextView ratingCountView;


    /**
     * Protected so that the subclass setter and its binding pass can read and write it directly;
     * it stays null until setReview is called.
     */
    protected ProductReviewViewModel review;

    protected boolean highlighted;

    protected ProductReviewBinding(DataBindingComponent dataBinding, View root, int localFieldCount, RatingBar ratingBar, TextView priceView,
                                   TextView nameView, TextView brandView, TextView ratingCountView) {
        super(dataBinding, root, localFieldCount);
        this.ratingBar = ratingBar;
        this.priceView = priceView;
        this.nameView = nameView;
        this.brandView = brandView;
        this.ratingCountView = ratingCountView;
    }

    public abstract void setReview(ProductReviewViewModel review);
    public abstract void setHighlighted(boolean isHighlighted);
}
