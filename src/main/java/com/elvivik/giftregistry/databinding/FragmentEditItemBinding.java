/*
 * Holds typed references to the edit-item screen's views and its two bound variables, a presenter
 * and an item view model. Callers obtain an instance through the static inflate methods, which
 * inflate the fragment_edit_item layout via DataBindingUtil and cast the result to this type.
 * After inflation, callers hand the presenter and view model to the abstract setters, and a
 * concrete subclass turns those into view updates and click routing. The view fields are final and
 * set once in the constructor, so they stay the same objects for the life of the binding.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.edit_item.ItemEditViewModel;
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemPresenter;
import com.elvivik.giftregistry.view.NotesView;
import com.elvivik.giftregistry.view.QuantitySelectorView;
import com.elvivik.giftregistry.view.variation.ProductVariationView;

/**
 * Base type that callers code against, so they never depend on the concrete class that does the
 * binding work.
 */
public abstract class FragmentEditItemBinding extends ViewDataBinding {
  /**
   * Presenter last passed to setPresenter; subclasses read it when they need to call into it.
   */
  protected RegistryEditItemPresenter mPresenter;

  /**
   * View model last passed to setViewModel and returned by getViewModel; it is null until a view
   * model has been set.
   */
  protected ItemEditViewModel mViewModel;

  public final FrameLayout addToRegistryButtonBar;

  public final AppBarLayout appBar;

  public final Button primaryButton;

  public final ImageView itemImage;

  public final View itemInfoDivider;

  public final ConstraintLayout itemInfoContainer;

  public final Barrier itemMostWantedBarrier;

  public final View itemMostWantedDivider;

  public final TextView itemTitleText;

  public final SwitchCompat purchasedSwitch;

  public final TextView itemMostWantedText;

  public final NotesView itemNotesView;

  public final TextView itemDetailText;

  public final TextView itemSubtitleText;

  public final QuantitySelectorView itemQuantitySelector;

  public final ScrollView registryItemDetailContainer;

  public final ConstraintLayout registryItemLayout;

  public final TextView itemPriceText;

  public final Button secondaryButton;

  public final TextView itemDescriptionText;

  public final Toolbar toolbar;

  public final ProductVariationView productVariationView;

  public final QuantitySelectorView registryQuantitySelector;

  /**
   * Receives views that are already looked up and stores each in its public final field; the first
   * three arguments go unchanged to ViewDataBinding, where _localFieldCount sizes its table of
   * observed objects.
   */
  protected FragmentEditItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout addToRegistryButtonBar,
      AppBarLayout appBar, Button primaryButton, ImageView itemImage, View itemInfoDivider,
      ConstraintLayout itemInfoContainer, Barrier itemMostWantedBarrier, View itemMostWantedDivider,
      TextView itemTitleText, SwitchCompat purchasedSwitch, TextView itemMostWantedText,
      NotesView itemNotesView, TextView itemDetailText, TextView itemSubtitleText,
      QuantitySelectorView itemQuantitySelector, ScrollView registryItemDetailContainer,
      ConstraintLayout registryItemLayout, TextView itemPriceText, Button secondaryButton,
      TextView itemDescriptionText, Toolbar toolbar, ProductVariationView productVariationView,
      QuantitySelectorView registryQuantitySelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToRegistryButtonBar = addToRegistryButtonBar;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.itemImage = itemImage;
    this.itemInfoDivider = itemInfoDivider;
    this.itemInfoContainer = itemInfoContainer;
    this.itemMostWantedBarrier = itemMostWantedBarrier;
    this.itemMostWantedDivider = itemMostWantedDivider;
    this.itemTitleText = itemTitleText;
    this.purchasedSwitch = purchasedSwitch;
    this.itemMostWantedText = itemMostWantedText;
    this.itemNotesView = itemNotesView;
    this.itemDetailText = itemDetailText;
    this.itemSubtitleText = itemSubtitleText;
    this.itemQuantitySelector = itemQuantitySelector;
    this.registryItemDetailContainer = registryItemDetailContainer;
    this.registryItemLayout = registryItemLayout;
    this.itemPriceText = itemPriceText;
    this.secondaryButton = secondaryButton;
    this.itemDescriptionText = itemDescriptionText;
    this.toolbar = toolbar;
    this.productVariationView = productVariationView;
    this.registryQuantitySelector = registryQuantitySelector;
  }

  /**
   * Concrete bindings store the presenter here and schedule a rebind.
   */
  public abstract void setPresenter(RegistryEditItemPresenter presenter);

  /**
   * Concrete bindings store the view model here, start observing it and schedule a rebind, so
   * later property changes refresh the views.
   */
  public abstract void setViewModel(ItemEditViewModel viewModel);

  /**
   * Returns the stored view model without copying it, or null if none has been set.
   */
  public ItemEditViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience overload that uses DataBindingUtil's default binding component.
   */
  public static FragmentEditItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout under root, attaching it only when attachToRoot is true. The cast holds
   * because DataBindingUtil returns the binding class registered for that layout.
   */
  public static FragmentEditItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (FragmentEditItemBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_edit_item, root, attachToRoot, bindingComponent);
  }
}
