/*
 * Abstract binding base for a store row, holding a StoreInfoRowViewModel variable and three views:
 * a chevron image, a title text and a store-name text. A subclass passes the views in that order
 * to the constructor, and this class stores them without binding anything.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.storefinder.StoreInfoRowViewModel;

public abstract class StoreItemBinding extends ViewDataBinding {
  // variables
  protected StoreInfoRowViewModel viewModel;

  // views
  public final ImageView chevronView;
  public final TextView titleText;
  public final TextView storeNameText;

  protected StoreItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView chevronView, TextView titleText,
      TextView storeNameText) {
    super(bindingComponent, root, localFieldCount);
    this.chevronView = chevronView;
    this.titleText = titleText;
    this.storeNameText = storeNameText;
  }
}
