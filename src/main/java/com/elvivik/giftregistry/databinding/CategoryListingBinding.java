/*
 * The base type for the category listing screen's binding. It holds four views from the
 * fragment_category_listing layout and declares the state and presenter variables, which the
 * concrete subclass stores through the abstract setters. Callers get an instance from inflate,
 * which has DataBindingUtil build the subclass that matches the layout.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.add_item.listing.BrowseListingPresenter;
import com.elvivik.giftregistry.ui.registry.add_item.listing.BrowseListingState;

public abstract class CategoryListingBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setViewModel. The subclass reads it during its binding pass, and
   * getViewModel returns it unchanged.
   */
  protected BrowseListingState viewModel;
  protected BrowseListingPresenter handler;
  public final AppBarLayout appBar;
  public final RecyclerView recyclerView;
  public final ViewStubProxy errorStub;
  public final Toolbar toolbar;

  protected CategoryListingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, RecyclerView recyclerView, ViewStubProxy errorStub, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.errorStub = errorStub;
    this.toolbar = toolbar;
  }
  /**
   * Uses the process-wide default DataBindingComponent. Call the other overload to pass a
   * component explicitly when binding adapters need one.
   */
  public static CategoryListingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static CategoryListingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding type tied to this layout
    // resource. As with LayoutInflater, root is used as the parent only when attachToRoot is true.
    return (CategoryListingBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_category_listing, root, attachToRoot, bindingComponent);
  }
  public abstract void setHandler(BrowseListingPresenter handler);
  public abstract void setViewModel(BrowseListingState viewModel);

  public BrowseListingState getViewModel() {
    return viewModel;
  }

  public BrowseListingPresenter getHandler() {
    return handler;
  }
}
