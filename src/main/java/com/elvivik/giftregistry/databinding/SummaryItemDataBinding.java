/*
 * Shows a LoadErrorViewModel in a row. The message and button text fill the message view and
 * action button, the error icon resource goes into the icon view, and three booleans set the
 * visibility of the button, the icon and the whole container. setItem sets bit 0x1 and requests a
 * rebind. When bit 0x1 or the full-rebind bit 0x2 is set, executeBindings reads every getter once
 * and writes all six view properties together.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel;

public class SummaryItemDataBinding extends SummaryItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null, so all four views are located by tag.
   */
  private static final SparseIntArray sViewsWithIds = null;
  private final ConstraintLayout container;

  // one bit for the item, 0x2 requests a full rebind
  private long dirtyFlags = -1L;


  public SummaryItemDataBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SummaryItemDataBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 3 is the action button, 1 the icon, 2 the message and 0 the root container.
    super(bindingComponent, root, 0, (Button) bindings[3], (ImageView) bindings[1],
        (TextView) bindings[2]);
    this.actionButton.setTag(null);
    this.iconView.setTag(null);
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.messageText.setTag(null);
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
    if (127 == id) {
      // A value that is not a LoadErrorViewModel fails at this cast.
      setItem((LoadErrorViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(LoadErrorViewModel Item) {
    this.item = Item;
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
    LoadErrorViewModel item = this.item;
    com.elvivik.giftregistry.binding.ResourceText itemButtonText = null;
    boolean itemHasButtonText = false;
    java.lang.Integer itemErrorIcon = null;
    boolean itemHasErrorIcon = false;
    int itemErrorIconUnboxed = 0;
    boolean itemVisible = false;
    com.elvivik.giftregistry.binding.ResourceText itemMessage = null;

    long dirtyFlagsItem = dirtyFlags & 0x3L;
    if (dirtyFlagsItem != 0) {

      if (item != null) {
        itemMessage = item.getMessage();
        // The error icon arrives as a boxed Integer that may be null.
        itemErrorIcon = item.getErrorIcon();
        itemHasButtonText = item.hasButtonText();
        itemButtonText = item.getButtonText();
        itemHasErrorIcon = item.hasErrorIcon();
        itemVisible = item.getVisible();
      }

      // safeUnbox turns a null Integer into 0, which also covers a null item, so
      // setImageResourceId always gets a primitive. hasErrorIcon separately decides the icon
      // view's visibility.
      itemErrorIconUnboxed = ViewDataBinding.safeUnbox(itemErrorIcon);
    }

    if (dirtyFlagsItem != 0) {
      TextBindings.setTextOrEmpty(this.actionButton, itemButtonText);
      this.actionButton.setVisibility(VisibilityBindings.visibilityFlagToInt(itemHasButtonText));
      ImageBindings.setImageResourceId(this.iconView, itemErrorIconUnboxed);
      this.iconView.setVisibility(VisibilityBindings.visibilityFlagToInt(itemHasErrorIcon));
      // The container is the root at index 0, so a false getVisible, including the null-item
      // default, applies to the whole row.
      this.container.setVisibility(VisibilityBindings.visibilityFlagToInt(itemVisible));
      TextBindings.setTextOrEmpty(this.messageText, itemMessage);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
