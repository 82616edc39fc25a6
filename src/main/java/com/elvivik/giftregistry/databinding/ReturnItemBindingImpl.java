/*
 * Binds a ReturnBarcodeItemRowViewModel onto a card with three text views. setReturnViewModel,
 * reached directly or through setVariable id 127, stores the model and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings takes and clears the mask and, if either bit was set,
 * writes the quantity row, the DPCI row and the HTML description into the views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.TextViewBindings;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeItemRowViewModel;

public class ReturnItemBindingImpl extends ReturnItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * mapBindings finds the card and its three texts by tag in slots 0 to 3, so no id table is used.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final CardView rootCard;

  public ReturnItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ReturnItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots run opposite to the field order: returnTitle is slot 3, returnDate slot 2 and
    // returnStatus slot 1, with the root card in slot 0.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.returnTitle.setTag(null);
    this.returnDate.setTag(null);
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
    this.returnStatus.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so the first pass fills every text view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Id 127 is the only variable this card takes; any other id returns false.
    if (127 == variableId) {
      setReturnViewModel((ReturnBarcodeItemRowViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setReturnViewModel(ReturnBarcodeItemRowViewModel ReturnViewModel) {
    // Null is accepted, and the next pass then hands null texts and colour 0 to the binding
    // helpers.
    this.mReturnViewModel = ReturnViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is swapped for zero under the lock, so a model assigned mid-pass sets a new bit
      // and rebinds again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReturnBarcodeItemRowViewModel viewModel = mReturnViewModel;
    int viewModelBackgroundColor = 0;
    ResourceText viewModelQuantityRow = null;
    String viewModelDescription = null;
    ResourceText viewModelDpciRow = null;

    // Getters run only when a bit is set and the model is non-null; otherwise the defaults above
    // reach the views.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
        viewModelQuantityRow = viewModel.getQuantityRow();
        viewModelDescription = viewModel.getDescription();
        viewModelDpciRow = viewModel.getDpciRow();
        viewModelBackgroundColor = viewModel.getBackgroundColor();
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // returnTitle shows the quantity row and takes its text colour from the background-colour
      // resource id, 0 when there is no model.
      TextBindings.setTextOrEmpty(this.returnTitle, viewModelQuantityRow);
      TextViewBindings.setTextColorRes(this.returnTitle, viewModelBackgroundColor);
      // returnDate shows the DPCI row, and returnStatus renders the description as HTML.
      TextBindings.setTextOrEmpty(this.returnDate, viewModelDpciRow);
      TextViewBindings.setHtmlText(this.returnStatus, viewModelDescription);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The constructor's invalidateAll replaces this initial all-ones value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
