/*
 * Abstract base for the return item card binding. It keeps three public, final TextView
 * references, returnTitle, returnDate and returnStatus, set once by the subclass constructor, and
 * a protected ReturnBarcodeItemRowViewModel slot that the subclass binds from.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeItemRowViewModel;

public abstract class ReturnItemBinding extends ViewDataBinding {
  public final TextView returnTitle;

  public final TextView returnDate;

  public final TextView returnStatus;

  protected ReturnBarcodeItemRowViewModel mReturnViewModel;

  protected ReturnItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView returnTitle, TextView returnDate, TextView returnStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.returnTitle = returnTitle;
    this.returnDate = returnDate;
    this.returnStatus = returnStatus;
  }
}
