/*
 * Declares the views of the dialog_store_search_overlay layout and two variable slots, an
 * AutocompletePresenter and a SearchTextViewModel, for a subclass to bind. Inflation goes through
 * DataBindingUtil with the layout resource fixed; the three-argument form uses the default
 * DataBindingComponent. In StoreSearchOverlayBindingImpl, the view model drives the search text
 * and the loading-based visibility, and the presenter receives the toolbar navigation and
 * clear-button clicks.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.storefinder.AutocompletePresenter;
import com.elvivik.giftregistry.ui.storefinder.SearchTextViewModel;

public abstract class StoreSearchOverlayBinding
  extends ViewDataBinding
{

  // field variables
  public final ImageView clearButton;
  public final ConstraintLayout container;
  public final View overlay;
  public final ImageView backButton;
  public final ImageView searchIcon;
  public final CardView searchInputCard;
  public final EditText searchInput;
  public final RecyclerView storeList;
  public final View divider;
  public final Toolbar toolbar;

  // property variables
  protected AutocompletePresenter mPresenter;
  protected SearchTextViewModel mViewModel;

  /**
   * StoreSearchOverlayBindingImpl passes 1 for localFieldCount because only the view model is
   * observed. The presenter is held in mPresenter without any observation. The ten views arrive
   * already located.
   */
  protected StoreSearchOverlayBinding(final DataBindingComponent bindingComponent, @NonNull final View root, final int localFieldCount
  , final ImageView clearButton
  , final ConstraintLayout container
  , final View overlay
  , final ImageView backButton
  , final ImageView searchIcon
  , final CardView searchInputCard
  , final EditText searchInput
  , final RecyclerView storeList
  , final View divider
  , final Toolbar toolbar
  ) {
    super(bindingComponent, root, localFieldCount);
    this.clearButton = clearButton;
    this.container = container;
    this.overlay = overlay;
    this.backButton = backButton;
    this.searchIcon = searchIcon;
    this.searchInputCard = searchInputCard;
    this.searchInput = searchInput;
    this.storeList = storeList;
    this.divider = divider;
    this.toolbar = toolbar;
  }

  @NonNull
  public static StoreSearchOverlayBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreSearchOverlayBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root lends only its layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_store_search_overlay, root, attachToRoot, bindingComponent);
  }

  /**
   * Both setters accept null. In the subclass, each one sets a dirty bit and schedules a rebind.
   */
  public abstract void setPresenter(@Nullable AutocompletePresenter presenter);
  public abstract void setViewModel(@Nullable SearchTextViewModel viewModel);
}
