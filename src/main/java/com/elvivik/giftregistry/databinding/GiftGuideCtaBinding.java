/*
 * Serves as the base for the call-to-action card layout view_gift_guide_cta. It holds the button,
 * card, title and subtitle views plus the current view model. Its inflate methods return the
 * concrete binding that DataBindingUtil creates for that layout, and subclasses supply setCtaItem
 * to decide how the model reaches the views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.gift_guide.GiftGuideCTAViewModel;

public abstract class GiftGuideCtaBinding extends ViewDataBinding {

  public final Button button;
  public final CardView card;
  protected GiftGuideCTAViewModel ctaItem;
  public final TextView subtitle;
  public final TextView title;

  protected GiftGuideCtaBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Button button, CardView card, TextView title, TextView subtitle) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
  }

  public static GiftGuideCtaBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent registered as the library default, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static GiftGuideCtaBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast fails at runtime if the binding created for this layout does not extend this class.
    return (GiftGuideCtaBinding) DataBindingUtil
        .inflate(inflater, R.layout.view_gift_guide_cta, root, attachToRoot, bindingComponent);
  }

  public abstract void setCtaItem(GiftGuideCTAViewModel ctaItem);

  /**
   * Returns whatever a subclass last stored, or null before the first setCtaItem.
   */
  public GiftGuideCTAViewModel getCtaItem() {
      return ctaItem;
  }
}
