/*
 * Declares the binding type for the fragment_product_details layout. It holds public final
 * references to the product screen's views, two protected model fields, abstract setters that a
 * concrete subclass implements, and static inflate helpers. The constructor only stores the views
 * a subclass hands over after view mapping, and passes the binding component, root view and
 * observed-field count to ViewDataBinding. Callers obtain an instance through inflate, then supply
 * the presenter and the state through setProductInfo and setProductState.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.pdp.ProductDetailPresenter2;
import com.elvivik.giftregistry.ui.pdp.ProductDetailState;

public abstract class ProductDetailsBinding extends ViewDataBinding {
    /**
     * Protected so that the concrete subclass's setters can store the state and presenter, and its
     * bind code can read them.
     */
    protected ProductDetailState mProductState;
    protected ProductDetailPresenter2 mProductInfo;
    public final com.elvivik.giftregistry.view.add_to_registry.AddToRegistryButtonView addToRegistryButton;
    public final LinearLayout detailsLayout;
    public final TextView titleText;
    public final AppBarLayout appBar;
    public final com.elvivik.giftregistry.view.product_availability.ProductAvailabilityView availabilityView;
    public final ConstraintLayout contentLayout;
    public final ScrollView scrollView;
    public final com.elvivik.giftregistry.view.ProductDescriptionView descriptionView;
    public final LinearLayout headerLayout;
    /**
     * Wrapped in a ViewStubProxy, so the error view and any binding for it exist only after the
     * stub has been inflated.
     */
    public final ViewStubProxy errorViewStub;
    public final Button addButton;
    public final com.elvivik.giftregistry.view.image_carousel.ImageCarouselView imageCarousel;
    public final View divider;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView brandText;
    public final com.elvivik.giftregistry.view.product_rating.ProductRatingView ratingView;
    public final TextView shippingText;
    public final com.elvivik.giftregistry.view.product_review.ProductReviewView reviewView;
    public final com.elvivik.giftregistry.view.SoftBulletsView bulletsView;
    public final TextView sellerText;
    public final Toolbar toolbar;
    public final com.elvivik.giftregistry.view.variation.ProductVariationView variationView;

    /**
     * Each argument is stored as-is in the public field of the same name; the subclass must pass
     * the views in this parameter order.
     */
    protected ProductDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            com.elvivik.giftregistry.view.add_to_registry.AddToRegistryButtonView addToRegistryButton,
            LinearLayout detailsLayout, TextView titleText, AppBarLayout appBar,
            com.elvivik.giftregistry.view.product_availability.ProductAvailabilityView availabilityView,
            ConstraintLayout contentLayout, ScrollView scrollView,
            com.elvivik.giftregistry.view.ProductDescriptionView descriptionView, LinearLayout headerLayout,
            ViewStubProxy errorViewStub, Button addButton,
            com.elvivik.giftregistry.view.image_carousel.ImageCarouselView imageCarousel, View divider, TextView priceText,
            TextView subtitleText, TextView brandText,
            com.elvivik.giftregistry.view.product_rating.ProductRatingView ratingView, TextView shippingText,
            com.elvivik.giftregistry.view.product_review.ProductReviewView reviewView,
            com.elvivik.giftregistry.view.SoftBulletsView bulletsView, TextView sellerText, Toolbar toolbar,
            com.elvivik.giftregistry.view.variation.ProductVariationView variationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToRegistryButton = addToRegistryButton;
        this.detailsLayout = detailsLayout;
        this.titleText = titleText;
        this.appBar = appBar;
        this.availabilityView = availabilityView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.descriptionView = descriptionView;
        this.headerLayout = headerLayout;
        this.errorViewStub = errorViewStub;
        this.addButton = addButton;
        this.imageCarousel = imageCarousel;
        this.divider = divider;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.brandText = brandText;
        this.ratingView = ratingView;
        this.shippingText = shippingText;
        this.reviewView = reviewView;
        this.bulletsView = bulletsView;
        this.sellerText = sellerText;
        this.toolbar = toolbar;
        this.variationView = variationView;
    }

    public static ProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_product_details under root. When attachToRoot is true the new
        // view is added to root, and the binding created for the layout is returned typed as
        // ProductDetailsBinding.
        return DataBindingUtil.<ProductDetailsBinding>inflate(inflater, R.layout.fragment_product_details, root,
                attachToRoot, bindingComponent);
    }

    /**
     * Abstract because the concrete subclass owns the storage of the model and the rebind that
     * follows a new value.
     */
    public abstract void setProductInfo(ProductDetailPresenter2 productInfo);

    public abstract void setProductState(ProductDetailState productState);

}
