/*
 * Abstract base for a card layout binding: it holds the product variable and the priceText view,
 * and leaves the binding logic and the lookup of the views to a subclass.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ResourceText;

public abstract class ProductCardBinding extends ViewDataBinding {
  // variables
  protected ResourceText product;

  // views
  public final TextView priceText;

  protected ProductCardBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView priceText) {
    super(bindingComponent, root, localFieldCount);
    this.priceText = priceText;
  }
}
