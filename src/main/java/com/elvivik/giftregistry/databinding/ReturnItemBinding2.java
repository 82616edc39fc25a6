/*
 * Abstract binding base holding a click-listener variable and two text views, actionText and
 * titleText, which a subclass constructor supplies in that order; it has no binding logic itself.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ReturnItemBinding2 extends ViewDataBinding {
  // variables
  protected View.OnClickListener clickHandler;

  // views
  public final TextView actionText;
  public final TextView titleText;

  protected ReturnItemBinding2(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView actionText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.actionText = actionText;
    this.titleText = titleText;
  }
}
