/*
 * Binds six values, four ResourceText lines, an icon Drawable and a selected flag, onto a card's
 * image, two text views and an action button. Each setter stores its value in an inherited field,
 * sets its own bit in dirtyFlags, notifies property listeners and requests a rebind.
 * executeBindings then takes and clears the bits under the lock. It writes only the views whose
 * bit, or the full-rebind bit 0x40, is set. All five views are found by tag through mapBindings,
 * and the constructor ends with invalidateAll so that the first pass writes every view.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;

public class GiftCardBinding extends GiftGuideCardBinding {

  /**
   * Both are null: there are no included layouts, and all five views are located by tag rather
   * than by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final CardView cardView;
  private final ImageView imageView;
  private final TextView subtitleView;
  private final TextView titleView;
  // one bit per variable, 0x40 requests a full rebind
  private long dirtyFlags = -1L;


  /**
   * mapBindings walks root and returns the five tagged views in index order, and the private
   * constructor unpacks them.
   */
  public GiftCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GiftCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The button at index 4 goes to the superclass, which owns actionButton; indices 0 to 3 are
    // held here. Each view's lookup tag is cleared once the view is stored in a field.
    super(bindingComponent, root, 0, (Button) bindings[4]);
    this.actionButton.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[3];
    this.subtitleView.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit and schedules the first pass, so every view is written once even if
    // no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are overwritten rather than ORed, because 0x40 alone matches every mask in
      // executeBindings.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true from construction until an executeBindings pass clears the flags, and again
      // after any setter runs.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int id, Object variable) {
    boolean variableSet = true;
    // An unknown id returns false, which tells the caller the variable does not belong to this
    // layout. A value of the wrong type for a known id fails at the cast with ClassCastException.
    if (92 == id) {
      setThirdLine((com.elvivik.giftregistry.binding.ResourceText) variable);
    } else if (91 == id) {
      setSecondLine((com.elvivik.giftregistry.binding.ResourceText) variable);
    } else if (69 == id) {
      setIcon((Drawable) variable);
    } else if (46 == id) {
      setSelected((Boolean) variable);
    } else if (8 == id) {
      setFourthLine((com.elvivik.giftregistry.binding.ResourceText) variable);
    } else if (124 == id) {
      setFirstLine((com.elvivik.giftregistry.binding.ResourceText) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setThirdLine(com.elvivik.giftregistry.binding.ResourceText ThirdLine) {
    // All six setters follow this pattern: store the value, mark the setter's own bit under the
    // lock (here 0x1), notify listeners for the matching id (here 92), then schedule a rebind. No
    // view is touched until executeBindings runs.
    this.thirdLine = ThirdLine;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(92);
    super.requestRebind();
  }

  @Override
  public void setSecondLine(com.elvivik.giftregistry.binding.ResourceText SecondLine) {
    this.secondLine = SecondLine;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(91);
    super.requestRebind();
  }

  @Override
  public void setIcon(Drawable Icon) {
    this.icon = Icon;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  public void setSelected(boolean Selected) {
    this.selected = Selected;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setFourthLine(com.elvivik.giftregistry.binding.ResourceText FourthLine) {
    this.fourthLine = FourthLine;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setFirstLine(com.elvivik.giftregistry.binding.ResourceText FirstLine) {
    this.firstLine = FirstLine;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and zeroing the flags in one locked step means a setter that runs during this pass
      // re-marks its bit for the next pass instead of losing it.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The fields are copied to locals once, so the whole pass works on one snapshot.
    com.elvivik.giftregistry.binding.ResourceText thirdLine = this.thirdLine;
    com.elvivik.giftregistry.binding.ResourceText secondLine = this.secondLine;
    boolean selected = this.selected;
    android.graphics.drawable.Drawable icon = this.icon;
    com.elvivik.giftregistry.binding.ResourceText fourthLine = this.fourthLine;
    com.elvivik.giftregistry.binding.ResourceText firstLine = this.firstLine;

    // Each mask is one variable's own bit plus 0x40, so that variable's views update when it
    // changed or on a full rebind. Example: after only setSelected the flags are 0x8; 0x8 & 0x48
    // is non-zero, and every other mask gives 0.
    long dirtyFlagsThirdLine = dirtyFlags & 0x41L;
    long dirtyFlagsSecondLine = dirtyFlags & 0x42L;
    long dirtyFlagsIcon = dirtyFlags & 0x44L;
    long dirtyFlagsSelected = dirtyFlags & 0x48L;
    long dirtyFlagsFirstLine = dirtyFlags & 0x60L;
    if ((dirtyFlags & 0x50L) != 0) {
      // The action button's text comes from fourthLine (bit 0x10 plus 0x40), while its visibility
      // comes from selected.
      TextBindings.setTextOrEmpty(actionButton, fourthLine);
    }
    if (dirtyFlagsSelected != 0) {
      actionButton.setVisibility(VisibilityBindings.visibilityFlagToInt(selected));
    }
    if (dirtyFlagsFirstLine != 0) {
      // firstLine sets no text; it only becomes the image's content description.
      TextBindings.setContentDescriptionOrClear(imageView, firstLine);
    }
    if (dirtyFlagsIcon != 0) {
      imageView.setImageDrawable(icon);
    }
    if (dirtyFlagsSecondLine != 0) {
      TextBindings.setTextOrEmpty(titleView, secondLine);
    }
    if (dirtyFlagsThirdLine != 0) {
      TextBindings.setTextOrEmpty(subtitleView, thirdLine);
    }
  }

  /**
   * The constructor passes 0 observed fields to the superclass, so no field change ever arrives
   * here. Values are re-read only when a setter or invalidateAll runs.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
