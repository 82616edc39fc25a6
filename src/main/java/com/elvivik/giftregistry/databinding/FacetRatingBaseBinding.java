/*
 * Abstract holder for the rating facet row. It keeps the radio button, the two text views, the
 * rating bar and the bound FacetRatingItem. A subclass supplies the views through the constructor
 * and fills mFacet when the facet is set.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.filter.facet.FacetRatingItem;

public abstract class FacetRatingBaseBinding extends ViewDataBinding {
    public final RadioButton radioButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RatingBar ratingBar;
    /**
     * Written by the subclass's setter and read during its binding pass; null until a facet is
     * set.
     */
    protected FacetRatingItem mFacet;

    protected FacetRatingBaseBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RadioButton radioButton,
            TextView titleText,
            TextView subtitleText,
            RatingBar ratingBar) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingBar = ratingBar;
    }
}
