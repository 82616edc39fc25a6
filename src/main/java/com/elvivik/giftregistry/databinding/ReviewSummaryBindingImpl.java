/*
 * Fills a review summary from a ReviewViewModel. setReview stores the model and requests a rebind.
 * executeBindings then reads seven values from the model, all left at defaults when the model is
 * null. It writes them to the root's content description, four text views, the rating bar and
 * authorText's visibility. The barriers and the view passed as bodyText are only looked up and are
 * never bound.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.reviews.ReviewViewModel;

public class ReviewSummaryBindingImpl extends ReviewSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids put three views in slots 6 to 8, which mapBindings finds by id; the
        // constructor clears tags only on slots 1 to 5.
        sViewsWithIds.put(R.id.time_name_separator, 6);
        sViewsWithIds.put(R.id.rating_barrier, 7);
        sViewsWithIds.put(R.id.content_barrier, 8);
    }
    // 0x1: variable changed, 0x2: full rebind requested
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public ReviewSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root, 1 to 5 are bound views located by tag, and 6 to 8 come from
        // the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ReviewSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map through the parent's parameter order as follows: 8 contentBarrier, 7
        // ratingBarrier, 3 timeText, 4 ratingBar, 5 titleText, 2 dateText, 1 authorText, 6
        // bodyText.
        super(bindingComponent, root, 0
            , (Barrier) bindings[8]
            , (Barrier) bindings[7]
            , (TextView) bindings[3]
            , (RatingBar) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.ratingBar.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.authorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 127 is the only one accepted; any other id returns false and changes nothing.
        if (127 == variableId) {
            setReview((ReviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReview(ReviewViewModel review) {
        this.review = review;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These are the values used when review is null: rating 0, display flag false, and null
        // for the description and every string.
        int ratingInt = 0;
        boolean shouldDisplay = false;
        ResourceText contentDescription = null;
        String timeStamp = null;
        String headline = null;
        String boughtIncentive = null;
        String reviewerName = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReviewViewModel review = this.review;
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null review every view is still written, so a cleared model blanks the
                // texts, sets the rating to 0 and passes false for authorText's visibility.
                if (review != null) {
                    // read review.getRating()
                    ratingInt = review.getRating();
                    // read review.getHeadline()
                    headline = review.getReviewText();
                    // read review.getBoughtIncentive()
                    boughtIncentive = review.getTitle();
                    // read review.getTimeStamp()
                    timeStamp = review.getFormattedDate();
                    // read review.getContentDescription()
                    contentDescription = review.getDescription();
                    // read review.shouldDisplayIncentive()
                    shouldDisplay = review.hasTitle();
                    // read review.getReviewerName()
                    reviewerName = review.getGuestName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Values go to views as follows: timeText gets getGuestName, titleText gets
            // getReviewText, dateText gets getFormattedDate and authorText gets getTitle.
            TextBindings.setContentDescriptionOrClear(this.rootLayout, contentDescription);
            TextViewBindingAdapter.setText(this.timeText, reviewerName);
            // ratingInt is an int handed to setRating, so the bar only receives whole values; for
            // example, a rating of 4 sets 4.0.
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingInt);
            TextViewBindingAdapter.setText(this.titleText, headline);
            TextViewBindingAdapter.setText(this.dateText, timeStamp);
            TextViewBindingAdapter.setText(this.authorText, boughtIncentive);
            // authorText visibility follows hasTitle. A null review gives false.
            this.authorText.setVisibility(VisibilityBindings.visibilityFlagToInt(shouldDisplay));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and the result is always
        // false.
        switch (localFieldId) {
        }
        return false;
    }
}
