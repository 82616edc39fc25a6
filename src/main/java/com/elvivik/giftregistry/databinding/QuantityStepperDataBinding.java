/*
 * Drives the stepper's two buttons from the minusEnabled and plusEnabled flags. Each setter sets
 * its bit (0x1 for minus, 0x2 for plus), notifies listeners and requests a rebind. executeBindings
 * clears the flags under the lock and passes each flag to VisibilityBindings.setInvisibleIfTrue
 * for its button. It does so only when that button's bit or the full-rebind bit 0x4 is set. The
 * quantity text is looked up by id and is not written here.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.VisibilityBindings;

public class QuantityStepperDataBinding extends QuantityStepperBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The quantity view is reached by id at index 3, so unlike the two buttons its tag is not
    // cleared.
    sViewsWithIds.put(R.id.quantity, 3);
  }

  private final ConstraintLayout root;
  // one bit per variable, 0x4 requests a full rebind
  private long dirtyFlags = -1L;


  public QuantityStepperDataBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private QuantityStepperDataBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 1 is the minus button and index 2 the plus button; swapping them would bind each flag
    // to the other button.
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageButton) bindings[2],
        (TextView) bindings[3]);
    this.minusButton.setTag(null);
    this.plusButton.setTag(null);
    // Index 0 is the layout root.
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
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
    if (7 == id) {
      // The cast unboxes the Object through Boolean.
      setPlusEnabled((boolean) variable);
    } else if (40 == id) {
      setMinusEnabled((boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMinusEnabled(boolean MinusEnabled) {
    this.minusEnabled = MinusEnabled;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public void setPlusEnabled(boolean PlusEnabled) {
    this.plusEnabled = PlusEnabled;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean minusEnabled = this.minusEnabled;
    boolean plusEnabled = this.plusEnabled;

    long dirtyFlagsPlusEnabled = dirtyFlags & 0x6L;
    // Mask 0x5 is the minus bit plus full rebind, and 0x6 is the plus bit plus full rebind.
    // Example: setPlusEnabled alone leaves flags at 0x2, so only the plus button is updated.
    if ((dirtyFlags & 0x5L) != 0) {
      VisibilityBindings.setInvisibleIfTrue(minusButton, minusEnabled);
    }
    if (dirtyFlagsPlusEnabled != 0) {
      VisibilityBindings.setInvisibleIfTrue(plusButton, plusEnabled);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
