/*
 * Binds a ProductRatingViewModel to the rating views of a layout that has several root views.
 * setRating stores the model and marks bit 0x1, while bit 0x2 stands for a full invalidate. On
 * either bit, executeBindings reads the rating value and the two labels, formats a content
 * description, and writes them all. It attaches the view-all button's click callback only on a
 * full invalidate. That callback is a ViewClickListener built with this binding, and onItemClicked
 * invokes the model's viewAllListener when both the model and the listener are present.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.TextBindings;

public class PdpRatingImplBinding extends PdpRatingBinding implements com.elvivik.giftregistry.ui.listener.ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final Button ratingButton;
    private final View.OnClickListener mCallback;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 is the rating model and 0x2 a full invalidate; the constructor replaces this with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * The layout has several top-level views, so mapping walks all of roots, and roots[0] is
     * passed to the superclass as the root.
     */
    public PdpRatingImplBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6,
                sIncludes, sViewsWithIds));
    }
    private PdpRatingImplBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots: 0 icon, 1 description text, 2 label, 3 rating bar, 4 count text, 5 button.
        super(bindingComponent, (View) roots[0], 0
            , (TextView) bindings[2]
            , (RatingBar) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[0]
            , (TextView) bindings[1]
            );
        this.ratingLabel.setTag(null);
        this.ratingButton = (Button) bindings[5];
        this.ratingButton.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingCountText.setTag(null);
        this.ratingIcon.setTag(null);
        this.ratingDescriptionText.setTag(null);
        // Tags every root view with this binding, not just the first.
        setRootTag(roots);
        mCallback = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 127 :
                setRating((com.elvivik.giftregistry.view.product_rating.ProductRatingViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRating(com.elvivik.giftregistry.view.product_rating.ProductRatingViewModel newValue) {
        // The model is not registered for change notifications, so onFieldChange always returns
        // false. Changes inside the model appear only after setRating is called again.
        this.mRating = newValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ratingContentDescription = null;
        com.elvivik.giftregistry.view.product_rating.ProductRatingViewModel rating = this.mRating;
        float ratingRatingValue = 0;
        com.elvivik.giftregistry.binding.ResourceText ratingRatingRatingLabelJavaLangObjectNull = null;
        com.elvivik.giftregistry.binding.PluralText ratingRatingReviewCountLabelJavaLangObjectNull = null;
        android.content.res.Resources viewRatingLabelGetResources = null;

        // With no model the rating stays 0 and both labels stay null, yet the content description
        // is still formatted, with 0 as its argument.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (rating != null) {
                        // read rating.rating
                        ratingRatingValue = rating.getRating();
                        // read rating.reviewCountLabel
                        ratingRatingReviewCountLabelJavaLangObjectNull = rating.getReviewCountLabel();
                        // read rating.ratingLabel
                        ratingRatingRatingLabelJavaLangObjectNull = rating.getRatingLabel();
                    }
            // Read rating to resolve R.string.cd_pdp_rating
            viewRatingLabelGetResources = ratingLabel.getResources();
                // getString fills the format argument of R.string.cd_pdp_rating with the float
                // rating; for example, a rating of 4.5 passes 4.5f.
                ratingContentDescription = viewRatingLabelGetResources.getString(R.string.cd_pdp_rating, ratingRatingValue);
        }
        // Uses the same mask as the block above, so every value computed there has been set when
        // this block runs.
        if ((dirtyFlags & 0x3L) != 0) {

                TextBindings.setTextOrEmpty(this.ratingLabel, ratingRatingRatingLabelJavaLangObjectNull);
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingRatingValue);
                TextBindings.setTextOrEmpty(this.ratingCountText, ratingRatingReviewCountLabelJavaLangObjectNull);
            // The content description is applied only when the build SDK is at least 4.
            if(getBuildSdkInt() >= 4) {

                    this.ratingLabel.setContentDescription(ratingContentDescription);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only a full invalidate reassigns the button listener; setRating alone (0x1) leaves
            // the listener from construction in place.
            this.ratingButton.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int position, View view) {
        // localize variables for thread safety
        // rating != null
        boolean ratingJavaLangObjectNull = false;
        // rating
        com.elvivik.giftregistry.view.product_rating.ProductRatingViewModel rating = mRating;
        // rating.viewAllListener != null
        boolean ratingViewAllListenerJavaLangObjectNull = false;
        // rating.viewAllListener
        kotlin.jvm.functions.Function0<kotlin.Unit> ratingViewAllListener = null;



        // The model is read once into a local; a null model or a null viewAllListener makes the
        // click do nothing.
        ratingJavaLangObjectNull = (rating) != (null);
        if (ratingJavaLangObjectNull) {


            ratingViewAllListener = rating.getViewAllListener();

            ratingViewAllListenerJavaLangObjectNull = (ratingViewAllListener) != (null);
            if (ratingViewAllListenerJavaLangObjectNull) {


                    // The Unit result is discarded; only the call itself matters.
                    kotlin.Unit ratingViewAllListenerInvoke = ratingViewAllListener.invoke();
            }
        }
    }
}
