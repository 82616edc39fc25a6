/*
 * Declares the abstract binding for the product review section. It embeds two ProductReviewBinding
 * rows and an icon and holds a ProductReviewComponentViewModel. Subclasses supply the row bindings
 * and icon through the protected constructor and implement setReview. getReview returns mReview as
 * the subclass last stored it. The inflate methods create an instance from
 * R.layout.view_pdp_review through DataBindingUtil.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.product_review.ProductReviewComponentViewModel;

public abstract class PdpReviewBinding extends ViewDataBinding {
    public final ProductReviewBinding reviewRowOne;
    public final ProductReviewBinding reviewRowTwo;
    public final ImageView reviewIcon;
    protected ProductReviewComponentViewModel mReview;

    protected PdpReviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ProductReviewBinding reviewRowOne, ProductReviewBinding reviewRowTwo, ImageView reviewIcon) {
        super(bindingComponent, root, localFieldCount);
        this.reviewRowOne = reviewRowOne;
        // Each row is marked as contained by this binding right after it is stored.
        setContainedBinding(this.reviewRowOne);
        this.reviewRowTwo = reviewRowTwo;
        setContainedBinding(this.reviewRowTwo);
        this.reviewIcon = reviewIcon;
    }
    public abstract void setReview(ProductReviewComponentViewModel review);
    public ProductReviewComponentViewModel getReview() {
        return mReview;
    }

    public static PdpReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PdpReviewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_pdp_review, root, attachToRoot, bindingComponent);
    }
}
