/*
 * Abstract base for the registry item row binding. It stores fifteen public, final view references
 * handed in by a subclass constructor, plus a protected RegistryItemViewModel slot that the
 * subclass fills and reads when binding. RegistryItemBindingImpl supplies the views from its
 * mapped bindings array and pushes the view-model values into them; this class only fixes which
 * fields exist and their order.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryItemViewModel;

public abstract class RegistryItemBinding extends ViewDataBinding {
  public final TextView groupGiftLabel;

  public final ProgressBar progressBar;

  public final ImageView itemImage;

  public final LinearLayout itemLayout;

  public final LinearLayout mostWantedLayout;

  public final TextView itemTitle;

  public final TextView itemBadge;

  public final TextView itemPrice;

  public final TextView itemStatus;

  public final TextView itemQuantity;

  public final ImageButton removeButton;

  public final TextView itemDetail;

  public final TextView itemDescription;

  public final ConstraintLayout itemCard;

  public final TextView addButton;

  /**
   * Null until a view model is assigned, so subclasses must treat null as no data when binding.
   */
  protected RegistryItemViewModel mViewModel;

  /**
   * Argument order must match the order in which a subclass passes its views. Swapping two
   * arguments of the same type, such as two TextViews, still compiles but binds values into the
   * wrong views.
   */
  protected RegistryItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView groupGiftLabel, ProgressBar progressBar, ImageView itemImage, LinearLayout itemLayout,
      LinearLayout mostWantedLayout, TextView itemTitle, TextView itemBadge, TextView itemPrice,
      TextView itemStatus, TextView itemQuantity, ImageButton removeButton, TextView itemDetail,
      TextView itemDescription, ConstraintLayout itemCard, TextView addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupGiftLabel = groupGiftLabel;
    this.progressBar = progressBar;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.mostWantedLayout = mostWantedLayout;
    this.itemTitle = itemTitle;
    this.itemBadge = itemBadge;
    this.itemPrice = itemPrice;
    this.itemStatus = itemStatus;
    this.itemQuantity = itemQuantity;
    this.removeButton = removeButton;
    this.itemDetail = itemDetail;
    this.itemDescription = itemDescription;
    this.itemCard = itemCard;
    this.addButton = addButton;
  }
}
