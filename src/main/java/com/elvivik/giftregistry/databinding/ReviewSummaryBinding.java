/*
 * Abstract binding base for a review summary: it holds a ReviewViewModel variable plus two Barrier
 * views, a RatingBar and five text views. Its constructor takes the views in an order that differs
 * from the field order: contentBarrier and ratingBarrier first, then timeText, ratingBar,
 * titleText, dateText, authorText and bodyText. Subclasses must pass them in exactly that order.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Barrier;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.reviews.ReviewViewModel;

public abstract class ReviewSummaryBinding extends ViewDataBinding {
  // variables
  protected ReviewViewModel review;

  // views
  public final Barrier contentBarrier;
  public final TextView dateText;
  public final RatingBar ratingBar;
  public final Barrier ratingBarrier;
  public final TextView timeText;
  public final TextView titleText;
  public final TextView authorText;
  public final TextView bodyText;

  protected ReviewSummaryBinding(DataBindingComponent bindingComponent,
      View root, int localFieldCount, Barrier contentBarrier,
      Barrier ratingBarrier,
      TextView timeText, RatingBar ratingBar, TextView titleText,
      TextView dateText, TextView authorText,
      TextView bodyText) {
    super(bindingComponent, root, localFieldCount);
    this.ratingBarrier = ratingBarrier;
    this.contentBarrier = contentBarrier;
    this.timeText = timeText;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.dateText = dateText;
    this.authorText = authorText;
    this.bodyText = bodyText;
  }
}
