/*
 * Fills the call-to-action card from a GiftGuideCTAViewModel: the model's message goes into the
 * title and its hero image resource into the icon, and a tap on the button runs the model's click
 * callback. setCtaItem marks bit 0x1 and schedules a rebind. executeBindings reads both values and
 * writes them, and on a full rebind (bit 0x2) it also attaches the click listener. The listener is
 * created once in the constructor with this binding as its ItemClickCallback, so a click reads
 * whatever ctaItem holds at that moment.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.TextBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class GiftGuideCtaTitleBinding extends GiftGuideCtaBinding implements
    com.elvivik.giftregistry.ui.listener.ViewClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index 4 is found by the gift_guide_title id rather than by tag and becomes the subtitle
    // view, which is why the constructor leaves its tag alone.
    sViewsWithIds.put(R.id.gift_guide_title, 4);
  }

  private final View.OnClickListener clickListener;
  private final ImageView icon;

  // one bit for the view model, 0x2 requests a full rebind
  private long dirtyFlags = -1L;


  public GiftGuideCtaTitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GiftGuideCtaTitleBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order (button, card, title, subtitle), not the
    // index order.
    super(bindingComponent, root, 0, (Button) bindings[3], (CardView) bindings[0],
        (TextView) bindings[2], (TextView) bindings[4]);
    this.button.setTag(null);
    this.card.setTag(null);
    this.title.setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    setRootTag(root);
    // The listener is built once, with this binding as the callback that receives clicks.
    clickListener = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only 0x2 is set, but it also matches the 0x3 mask, so the first pass binds the view model
      // as well as attaching the listener.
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
    if (127 == id) {
      setCtaItem((com.elvivik.giftregistry.view.gift_guide.GiftGuideCTAViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCtaItem(
      com.elvivik.giftregistry.view.gift_guide.GiftGuideCTAViewModel CtaItem) {
    this.ctaItem = CtaItem;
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
    com.elvivik.giftregistry.binding.ResourceText ctaItemMessage2 = null;
    int ctaItemHeroImage2 = 0;
    com.elvivik.giftregistry.view.gift_guide.GiftGuideCTAViewModel ctaItem = this.ctaItem;

    long dirtyFlagsCtaItem = dirtyFlags & 0x3L;
    // With a null model the defaults stay: a null message and image id 0 are still passed to the
    // views rather than skipped.
    if (dirtyFlagsCtaItem != 0 && ctaItem != null) {
      ctaItemMessage2 = ctaItem.getMessage();
      ctaItemHeroImage2 = ctaItem.getHeroImage();
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // The listener never changes, so it is attached only on a full-rebind pass and not on every
      // setCtaItem.
      this.button.setOnClickListener(clickListener);
    }
    if (dirtyFlagsCtaItem != 0) {
      TextBindings.setTextOrEmpty(title, ctaItemMessage2);
      ImageBindings.setImageResourceId(icon, ctaItemHeroImage2);
    }
  }

  @Override
  public final void onItemClicked(int position, View view) {
    // runs the item's click callback, if there is one
    com.elvivik.giftregistry.view.gift_guide.GiftGuideCTAViewModel ctaItem = this.ctaItem;
    boolean ctaItemJavaLangObjectNull = false;
    Function0<Unit> ctaItemViewClickListener = null;

    // callbackArg_0 starts false and turns true only when both the model and its callback are
    // non-null, so a click with either one missing does nothing.
    boolean callbackArg_0 = ctaItemJavaLangObjectNull;
    Unit ctaItemViewClickListenerInvokeResult = null;

    ctaItemJavaLangObjectNull = (ctaItem != null);
    if (ctaItemJavaLangObjectNull) {

      ctaItemViewClickListener = ctaItem.getViewClickListener();

      callbackArg_0 = ctaItemViewClickListener != null;
    }
    if (callbackArg_0) {

      // The Unit result is discarded.
      ctaItemViewClickListenerInvokeResult = ctaItemViewClickListener.invoke();
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
