/*
 * Binds one ProductReviewViewModel and a highlighted flag onto a LinearLayout row that holds a
 * rating bar and four text views. Each setter stores its variable, marks a bit in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * rewrites only the views whose inputs are marked. Bit 0x1 stands for the review, 0x2 for
 * highlighted and 0x4 for a full invalidation, so the review views use mask 0x5 and the root
 * visibility uses mask 0x6.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.elvivik.giftregistry.binding.CompositeText;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.view.product_review.ProductReviewViewModel;

public class ProductReviewItemBinding extends ProductReviewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x4, so the first binding
     * pass updates every view.
     */
    private long dirtyFlags = -1;

    public ProductReviewItemBinding(DataBindingComponent component, View root) {
        // mapBindings fills a six-slot array with the root at index 0 and the tagged views at 1 to
        // 5; no includes and no id-mapped views are used.
        this(component, root, mapBindings(component, root, 6, includes, viewsWithIds));
    }

    private ProductReviewItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The slot order fixes which view each field gets: 1 ratingCountView, 2 ratingBar, 3
        // nameView, 4 brandView, 5 priceView. localFieldCount is 0 because no observable fields
        // are tracked.
        super(component, root, 0, (android.widget.RatingBar)bindings[2], (android.widget.TextView)bindings[5], (android.widget.TextView)bindings[3], (android.widget.TextView)bindings[4], (android.widget.TextView)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.priceView.setTag(null);
        this.nameView.setTag(null);
        this.brandView.setTag(null);
        this.ratingCountView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller can tell the variable is not part of this
        // layout. A null value for id 179 throws NullPointerException when the Boolean is unboxed,
        // and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        // 179 is the highlighted flag, 127 the review view model
        if (179 == variableId)
            setHighlighted((Boolean) variable);
        else
        if (127 == variableId)
            setReview((ProductReviewViewModel) variable);
        else
            variableSet = false;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int index, Object var, int id) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void setReview(ProductReviewViewModel Review) {
        this.review = Review;
        synchronized (this) {
            // OR-ing keeps bits that other setters have marked but that are not yet bound; for
            // example, a pending 0x2 from setHighlighted becomes 0x3.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setter that runs during this pass marks
        // its bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ResourceText reviewType = null;
        ResourceText review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getPrice = null;
        ProductReviewViewModel review = this.review;
        boolean isHighlighted = this.highlighted;
        int review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getUserRating = 0;
        ResourceText review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getBrand = null;
        ResourceText review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getSummary = null;
        CompositeText review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getReviewDesc = null;

        // Mask 0x5 matches a review change (0x1) or a full invalidation (0x4). After only
        // setHighlighted, 0x2 & 0x5 is 0, so no review getter is called. With a null review every
        // local keeps its default, so the views below receive null texts and a rating of 0.
        if ((dirtyFlags & 0x5L) != 0) {



                if (review != null) {
                    // read review.reviewType
                    reviewType = review.getReviewTypeTitle();
                    // read review.price
                    review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getPrice = review.getBody();
                    // read review.userRating
                    review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getUserRating = review.getRating();
                    // read review.brand
                    review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getBrand = review.getTitle();
                    // read review.summary
                    review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getSummary = review.getDate();
                    // read review.reviewDesc
                    review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getReviewDesc = review.getReviewDescription();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Root visibility follows highlighted alone, through visibilityFlagToInt, and is
            // updated when either bit 0x2 or bit 0x4 is set.
            this.rootLayout.setVisibility(VisibilityBindings.visibilityFlagToInt(isHighlighted));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The views receive, by getter: getReviewDescription as the root's HTML content
            // description, getBody for priceView, getDate for nameView, getTitle for brandView and
            // getReviewTypeTitle for ratingCountView. The int from getRating is widened to float
            // for the rating bar.
            com.elvivik.giftregistry.binding.TextBindings.setHtmlContentDescription(this.rootLayout, review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getReviewDesc);
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getUserRating);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.priceView, review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getPrice);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.nameView, review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getSummary);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.brandView, review$com_elvivik_giftregistry_view_product_review_ProductReviewViewModel_getBrand);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.ratingCountView, reviewType);
        }
    }
}
