/*
 * Serves as the base binding for the registry guidance card layout. It holds references to
 * nineteen child views and the GiftGuideRegistryGuidanceViewModel slot that a subclass fills
 * through setGuidance. The views include title and content texts, a message container, gifts-added
 * texts for the empty and non-empty cases, rows and labels named under fifty, between fifty and
 * hundred, and over hundred, and a constraint Barrier. Both inflate overloads build it from
 * view_gift_guide_registry_guidance_card, and the shorter one uses the default
 * DataBindingComponent.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.gift_guide.GiftGuideRegistryGuidanceViewModel;

public abstract class RegistryGuidanceCardBinding extends ViewDataBinding {

  /**
   * Null until the subclass setter stores a value.
   */
  protected GiftGuideRegistryGuidanceViewModel guidance;
  public final TextView betweenFiftyAndHundredText;
  public final TextView betweenFiftyHundredLabel;
  public final TextView contentText;
  public final TextView disclaimerText;
  public final LinearLayout detailsContainer;
  public final LinearLayout guidanceContainer;
  public final LinearLayout guideMessageContainer;
  public final Barrier guideBarrier;
  public final TextView giftsAddedText;
  public final TextView giftsAddedEmptyText;
  public final TextView lessThanFiftyText;
  public final TextView messageText;
  public final ConstraintLayout messageContainer;
  public final TextView overHundredText;
  public final TextView overHundredLabel;
  public final TextView title;
  public final TextView totalItemCountText;
  public final LinearLayout nonEmptyContainer;
  public final TextView underFiftyLabel;


  /**
   * The parameter order differs from both the field order and the subclass's index order, and each
   * argument is matched by name in the assignments below. Adding a view means updating this
   * parameter list, the assignments and the subclass's super call together.
   */
  protected RegistryGuidanceCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout guidanceContainer, TextView betweenFiftyAndHundredText, TextView betweenFiftyHundredLabel, TextView contentText,
      TextView disclaimerText, TextView giftsAddedText, TextView messageText,
      Barrier guideBarrier, TextView totalItemCountText, LinearLayout nonEmptyContainer,
      ConstraintLayout messageContainer, TextView giftsAddedEmptyText, LinearLayout guideMessageContainer,
      TextView overHundredText, TextView overHundredLabel, TextView title, LinearLayout detailsContainer,
      TextView lessThanFiftyText, TextView underFiftyLabel) {
    super(bindingComponent, root, localFieldCount);
    this.guidanceContainer = guidanceContainer;
    this.betweenFiftyAndHundredText = betweenFiftyAndHundredText;
    this.betweenFiftyHundredLabel = betweenFiftyHundredLabel;
    this.contentText = contentText;
    this.disclaimerText = disclaimerText;
    this.giftsAddedText = giftsAddedText;
    this.messageText = messageText;
    this.guideBarrier = guideBarrier;
    this.totalItemCountText = totalItemCountText;
    this.nonEmptyContainer = nonEmptyContainer;
    this.messageContainer = messageContainer;
    this.giftsAddedEmptyText = giftsAddedEmptyText;
    this.guideMessageContainer = guideMessageContainer;
    this.overHundredText = overHundredText;
    this.overHundredLabel = overHundredLabel;
    this.title = title;
    this.detailsContainer = detailsContainer;
    this.lessThanFiftyText = lessThanFiftyText;
    this.underFiftyLabel = underFiftyLabel;
  }

  public static RegistryGuidanceCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RegistryGuidanceCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast requires the binding created for this layout to extend this class.
    return (RegistryGuidanceCardBinding) DataBindingUtil
        .inflate(inflater, R.layout.view_gift_guide_registry_guidance_card, root, attachToRoot, bindingComponent);
  }

  public abstract void setGuidance(
      GiftGuideRegistryGuidanceViewModel guidance);
}
