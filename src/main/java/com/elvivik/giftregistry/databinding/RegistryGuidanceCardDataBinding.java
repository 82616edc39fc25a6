/*
 * Copies a GiftGuideRegistryGuidanceViewModel onto the guidance card. Eight values, four Strings,
 * three ResourceTexts and one PluralText, become TextView contents, and three booleans drive
 * visibility. setGuidance stores the model, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under the lock. When bit 0x1 or the full-rebind bit 0x2 is set, it
 * reads every getter once and writes all bound views in a single block. The views found by id
 * (title, content, the three labels, the barrier and the message container) are not written here.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.view.gift_guide.GiftGuideRegistryGuidanceViewModel;

public class RegistryGuidanceCardDataBinding extends RegistryGuidanceCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Indices 13 to 19 are resolved by id and the rest by tag; only the tag-located views, indices
    // 0 to 12, get setTag(null) in the constructor.
    sViewsWithIds.put(R.id.title, 13);
    sViewsWithIds.put(R.id.content, 14);
    sViewsWithIds.put(R.id.message_container, 15);
    sViewsWithIds.put(R.id.under_fifty_label, 16);
    sViewsWithIds.put(R.id.between_fifty_hundred_label, 17);
    sViewsWithIds.put(R.id.over_hundred_label, 18);
    sViewsWithIds.put(R.id.guide_barrier, 19);
  }

  private final CardView cardView;

  // one bit for the view model, 0x2 requests a full rebind
  private long dirtyFlags = -1L;


  public RegistryGuidanceCardDataBinding(DataBindingComponent bindingComponent, View root) {
    // 20 is the size of the bindings array, covering indices 0 through 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private RegistryGuidanceCardDataBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, so the indices jump around. Each index must
    // hold the type cast in front of it, or construction fails with ClassCastException; a wrong
    // index of the same type binds the wrong TextView without any error.
    super(bindingComponent, root, 0, (LinearLayout) bindings[7], (TextView) bindings[8],
        (TextView) bindings[17], (TextView) bindings[14], (TextView) bindings[12],
        (TextView) bindings[4], (TextView) bindings[11], (Barrier) bindings[19],
        (TextView) bindings[3], (LinearLayout) bindings[2], (ConstraintLayout) bindings[15],
        (TextView) bindings[1], (LinearLayout) bindings[9], (TextView) bindings[10],
        (TextView) bindings[18], (TextView) bindings[13], (LinearLayout) bindings[5],
        (TextView) bindings[6], (TextView) bindings[16]);
    this.guidanceContainer.setTag(null);
    this.betweenFiftyAndHundredText.setTag(null);
    this.disclaimerText.setTag(null);
    this.giftsAddedText.setTag(null);
    this.messageText.setTag(null);
    this.totalItemCountText.setTag(null);
    this.nonEmptyContainer.setTag(null);
    // Index 0 is the root CardView, which has no field in the superclass.
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.giftsAddedEmptyText.setTag(null);
    this.guideMessageContainer.setTag(null);
    this.overHundredText.setTag(null);
    this.detailsContainer.setTag(null);
    this.lessThanFiftyText.setTag(null);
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
  public boolean setVariable(int id, Object variable) {
    boolean variableSet = true;
    // Id 127 is also what GiftGuideCtaTitleBinding and SummaryItemDataBinding accept; each binding
    // routes it to its own setter.
    if (127 == id) {
      setGuidance((GiftGuideRegistryGuidanceViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGuidance(
      GiftGuideRegistryGuidanceViewModel Guidance) {
    this.guidance = Guidance;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.elvivik.giftregistry.view.gift_guide.GiftGuideRegistryGuidanceViewModel guidance = this.guidance;
    java.lang.String guidanceOverHundred = null;
    com.elvivik.giftregistry.binding.ResourceText guidanceGiftsAddedEmptyMessage = null;
    java.lang.String guidanceLessThanFifty = null;
    com.elvivik.giftregistry.binding.PluralText guidanceGiftsAddedMessage = null;
    com.elvivik.giftregistry.binding.ResourceText guidanceMessage = null;
    com.elvivik.giftregistry.binding.ResourceText guidanceDisclaimerText = null;
    java.lang.String guidanceTotalItemCount = null;
    java.lang.String guidanceBetweenFiftyAndHundred = null;
    boolean guidanceHasGuide = false;
    boolean guidanceDisclaimerVisible = false;
    boolean guidanceEmpty = false;

    long dirtyFlagsGuidance = dirtyFlags & 0x3L;
    if (dirtyFlagsGuidance != 0) {

      // With a null model every local keeps its default: all texts are null and hasGuide,
      // disclaimerVisible and empty are false.
      if (guidance != null) {
        guidanceOverHundred = guidance.getOverHundred();
        guidanceGiftsAddedEmptyMessage = guidance.getGiftsAddedEmptyMessage();
        guidanceLessThanFifty = guidance.getLessThanFifty();
        guidanceGiftsAddedMessage = guidance.getGiftsAddedMessage();
        guidanceMessage = guidance.getMessage();
        guidanceDisclaimerText = guidance.getDisclaimerText();
        guidanceTotalItemCount = guidance.getTotalItemCount();
        guidanceBetweenFiftyAndHundred = guidance.getBetweenFiftyAndHundred();
        guidanceHasGuide = guidance.getHasGuide();
        guidanceDisclaimerVisible = guidance.getDisclaimerVisible();
        guidanceEmpty = guidance.isEmpty();
      }
    }
    // Every view shares the single 0x3 mask, so any setGuidance call rewrites every bound view,
    // even those whose values are unchanged.
    if (dirtyFlagsGuidance != 0) {
      // hasGuide drives three containers together: guidanceContainer, guideMessageContainer and
      // detailsContainer.
      this.guidanceContainer.setVisibility(VisibilityBindings.visibilityFlagToInt(guidanceHasGuide));
      // Plain Strings go through the library's TextViewBindingAdapter, while ResourceText and
      // PluralText values go through TextBindings.setTextOrEmpty.
      TextViewBindingAdapter.setText(this.betweenFiftyAndHundredText, guidanceBetweenFiftyAndHundred);
      TextBindings.setTextOrEmpty(this.disclaimerText, guidanceDisclaimerText);
      this.disclaimerText.setVisibility(VisibilityBindings.visibilityFlagToInt(guidanceDisclaimerVisible));
      TextBindings.setTextOrEmpty(this.giftsAddedText, guidanceGiftsAddedMessage);
      TextBindings.setTextOrEmpty(this.messageText, guidanceMessage);
      TextViewBindingAdapter.setText(this.totalItemCountText, guidanceTotalItemCount);
      // nonEmptyContainer and giftsAddedEmptyText receive opposite flags from isEmpty. With a null
      // model, empty is false, so nonEmptyContainer gets true and giftsAddedEmptyText gets false.
      this.nonEmptyContainer.setVisibility(VisibilityBindings.visibilityFlagToInt(!guidanceEmpty));
      TextBindings.setTextOrEmpty(this.giftsAddedEmptyText, guidanceGiftsAddedEmptyMessage);
      this.giftsAddedEmptyText.setVisibility(VisibilityBindings.visibilityFlagToInt(guidanceEmpty));
      this.guideMessageContainer.setVisibility(VisibilityBindings.visibilityFlagToInt(guidanceHasGuide));
      TextViewBindingAdapter.setText(this.overHundredText, guidanceOverHundred);
      this.detailsContainer.setVisibility(VisibilityBindings.visibilityFlagToInt(guidanceHasGuide));
      TextViewBindingAdapter.setText(this.lessThanFiftyText, guidanceLessThanFifty);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
