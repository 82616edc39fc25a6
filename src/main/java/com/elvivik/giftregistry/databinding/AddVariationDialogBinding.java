/*
 * Declares the views of the dialog_slp_add_variation layout and one AddVariationViewModel slot,
 * and leaves the binding logic to a subclass. Inflation goes through DataBindingUtil, which builds
 * the concrete binding and runs the protected constructor with the views it found. A caller then
 * hands the model to setViewModel. AddVariationDialogBindingImpl stores it in mViewModel and
 * writes the model's image, title, price state, variation view and add-to-registry button model
 * into these fields, refreshing them whenever the model reports a change.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationViewModel;
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryButtonView;
import com.elvivik.giftregistry.view.variation.ProductVariationView;

/** Inflates dialog_slp_add_variation.xml */
public abstract class AddVariationDialogBinding
  extends ViewDataBinding
{

  // field variables
  public final AddToRegistryButtonView addToRegistryButton;
  public final FrameLayout addToRegistryButtonBar;
  public final ImageView productImage;
  public final TextView variationMessage;
  public final TextView priceSummary;
  public final TextView priceDetail;
  public final TextView productLabel;
  public final ProductVariationView productVariationView;
  public final View variationDivider;

  // property variables
  protected AddVariationViewModel mViewModel;

  /**
   * AddVariationDialogBindingImpl passes 2 for localFieldCount: one observable slot for the view
   * model and one for the button model it exposes. Every view field is final and is set only here.
   */
  protected AddVariationDialogBinding(final DataBindingComponent bindingComponent, @NonNull final View root, final int localFieldCount
  , final AddToRegistryButtonView addToRegistryButton
  , final FrameLayout addToRegistryButtonBar
  , final ImageView productImage
  , final TextView variationMessage
  , final TextView priceSummary
  , final TextView priceDetail
  , final TextView productLabel
  , final ProductVariationView productVariationView
  , final View variationDivider
  ) {
    super(bindingComponent, root, localFieldCount);
    this.addToRegistryButton = addToRegistryButton;
    this.addToRegistryButtonBar = addToRegistryButtonBar;
    this.productImage = productImage;
    this.variationMessage = variationMessage;
    this.priceSummary = priceSummary;
    this.priceDetail = priceDetail;
    this.productLabel = productLabel;
    this.productVariationView = productVariationView;
    this.variationDivider = variationDivider;
  }

  @NonNull
  public static AddVariationDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddVariationDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
    // With attachToRoot false and a non-null root, LayoutInflater uses the root only for the
    // layout parameters and returns the inflated view unattached.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_slp_add_variation, root, attachToRoot, bindingComponent);
  }

  /**
   * Accepts null. The implementation marks the binding dirty and schedules a rebind rather than
   * writing the views at once.
   */
  public abstract void setViewModel(@Nullable AddVariationViewModel viewModel);
}
