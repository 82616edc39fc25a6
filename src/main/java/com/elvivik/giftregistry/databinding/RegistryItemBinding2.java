/*
 * Abstract binding base that holds two variables, a RegistryItem2 and a click listener, and five
 * views: an add-to-registry button, an image and three text views. A subclass constructor supplies
 * the found views, and this class only stores them. How the variables reach the views is decided
 * by that subclass.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.registry.home.adapter.RegistryItem2;
import com.elvivik.giftregistry.view.add_to_registry.SmallAddToRegistryButton;

public abstract class RegistryItemBinding2 extends ViewDataBinding {
  // variables
  protected RegistryItem2 registryItem;
  protected View.OnClickListener clickHandler;

  // views
  public final SmallAddToRegistryButton addToRegistryButton;
  public final ImageView itemImage;
  public final TextView nameText;
  public final TextView priceText;
  public final TextView quantityText;

  protected RegistryItemBinding2(DataBindingComponent bindingComponent, View root,
      int localFieldCount, SmallAddToRegistryButton addToRegistryButton,
      ImageView itemImage, TextView nameText, TextView priceText,
      TextView quantityText) {
    super(bindingComponent, root, localFieldCount);
    this.addToRegistryButton = addToRegistryButton;
    this.itemImage = itemImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.quantityText = quantityText;
  }
}
