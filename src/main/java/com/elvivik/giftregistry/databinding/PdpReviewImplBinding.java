/*
 * Binds a ProductReviewComponentViewModel to a layout that includes two review row layouts, a
 * divider and an icon. setReview stores the model and sets bit 0x4. executeBindings then gives the
 * critical review and its flag to row one and the positive review and its flag to row two. It
 * shows the divider according to whether both reviews exist, then runs both rows' own bindings.
 * invalidateAll and hasPendingBindings also forward to the two rows, so the whole tree refreshes
 * and reports pending work together.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.VisibilityBindings;

public class PdpReviewImplBinding extends PdpReviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout boundRoot;
    private final View boundDivider;

    static {
        // The root (slot 0) includes item_pdp_review_row twice, into slots 2 and 3; the icon is
        // found by id into slot 4, and the divider sits in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"item_pdp_review_row", "item_pdp_review_row"}, new int[]{2, 3}, new int[]{R.layout.item_pdp_review_row, R.layout.item_pdp_review_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.review_icon, 4);
    }
    /**
     * Bits: 0x1 row one, 0x2 row two, 0x4 review, 0x8 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public PdpReviewImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }
    private PdpReviewImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is row one and 1 is row two, as onFieldChange maps them. Row one
        // comes from slot 3 and row two from slot 2.
        super(bindingComponent, root, 2
            , (ProductReviewBinding) bindings[3]
            , (ProductReviewBinding) bindings[2]
            , (ImageView) bindings[4]
            );
        this.boundRoot = (ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.boundDivider = (View) bindings[1];
        this.boundDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        // The rows are invalidated too, so a full invalidate also rebinds all of each row's views.
        this.reviewRowTwo.invalidateAll();
        this.reviewRowOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either row counts, even when this binding's own flags are clear.
        if (this.reviewRowTwo.hasPendingBindings()) {
            return true;
        }
        if (this.reviewRowOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 127 :
                setReview((com.elvivik.giftregistry.view.product_review.ProductReviewComponentViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReview(com.elvivik.giftregistry.view.product_review.ProductReviewComponentViewModel newValue) {
        this.mReview = newValue;
        synchronized(this) {
            // Bit 0x4 is inside mask 0xc, so the next pass gives fresh review data to both rows.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A change reported by a row with field id 0 sets that row's bit; other ids return
                // false.
                return onChangeRowOne((com.elvivik.giftregistry.databinding.ProductReviewBinding) object, fieldId);
            case 1 :
                return onChangeRowTwo((com.elvivik.giftregistry.databinding.ProductReviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowOne(ProductReviewBinding reviewRowOne, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bits 0x1 and 0x2 are outside mask 0xc, so they only make hasPendingBindings
                    // true; the rows rebind themselves through executeBindingsOn on every pass.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRowTwo(ProductReviewBinding reviewRowTwo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvivik.giftregistry.view.product_review.ProductReviewComponentViewModel review = this.mReview;
        boolean hasBothReviews = false;
        com.elvivik.giftregistry.view.product_review.ProductReviewViewModel reviewCriticalReview = null;
        boolean hasPositiveReview = false;
        com.elvivik.giftregistry.view.product_review.ProductReviewViewModel reviewPositiveReview = null;
        boolean hasCriticalReview = false;



        // Runs on a new review (0x4) or a full invalidate (0x8). With a null review every value
        // stays null or false, so both rows get null and the divider's flag is false.
        if ((dirtyFlags & 0xcL) != 0) {

                if (review != null) {
                    // read review.criticalReview
                    reviewCriticalReview = review.getCriticalReview();
                    // read review.hasCriticalReview
                    hasCriticalReview = review.hasCriticalReview();
                    // read review.positiveReview
                    reviewPositiveReview = review.getPositiveReview();
                    // read review.hasBothReviews
                    hasBothReviews = review.hasBothReviews();
                    // read review.hasPositiveReview
                    hasPositiveReview = review.hasPositiveReview();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Row one always carries the critical review and row two the positive one; each
                // row's highlight follows the matching has-review flag.
                this.reviewRowOne.setReview(reviewCriticalReview);
                this.reviewRowOne.setHighlighted(hasCriticalReview);
                // The divider gets the model's hasBothReviews flag.
                this.boundDivider.setVisibility(VisibilityBindings.visibilityFlagToInt(hasBothReviews));
                this.reviewRowTwo.setReview(reviewPositiveReview);
                this.reviewRowTwo.setHighlighted(hasPositiveReview);
        }
        // The rows run after their variables are set above, so they bind the new reviews in the
        // same pass; both run even when only a row's own bit was dirty.
        executeBindingsOn(this.reviewRowTwo);
        executeBindingsOn(this.reviewRowOne);
    }
}
