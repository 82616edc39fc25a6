/*
 * Serves as the base binding for the horizontal quantity stepper layout. It exposes the minus and
 * plus buttons and the quantity text, stores the two enabled flags, and leaves their setters to a
 * subclass. Both inflate overloads build it from view_horizontal_quantity_stepper, and the shorter
 * one uses the default DataBindingComponent.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;

public abstract class QuantityStepperBinding extends ViewDataBinding {

  /**
   * Both flags start false until a subclass setter stores a value.
   */
  protected boolean minusEnabled;
  protected boolean plusEnabled;
  public final ImageButton minusButton;
  public final ImageButton plusButton;
  public final TextView quantity;

  protected QuantityStepperBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageButton minusButton, ImageButton plusButton, TextView quantity) {
    super(bindingComponent, root, localFieldCount);
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.quantity = quantity;
  }

  public static QuantityStepperBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static QuantityStepperBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast fails if the binding produced for this layout is not a subclass of this type.
    return (QuantityStepperBinding) DataBindingUtil
        .inflate(inflater, R.layout.view_horizontal_quantity_stepper, root, attachToRoot, bindingComponent);
  }

  public abstract void setMinusEnabled(boolean minusEnabled);

  public abstract void setPlusEnabled(boolean plusEnabled);
}
