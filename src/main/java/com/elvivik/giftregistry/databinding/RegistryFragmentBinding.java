/*
 * Abstract binding for the registry fragment, exposing a coordinator layout, a frame container and
 * a ViewStubProxy, and holding an ObservableFlag view model whose binding is left to a subclass
 * through the abstract setViewModel.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.elvivik.giftregistry.ui.registry.ObservableFlag;

public abstract class RegistryFragmentBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final CoordinatorLayout coordinatorLayout;

  public final ViewStubProxy viewStub;

  protected ObservableFlag mViewModel;

  /**
   * Views arrive as coordinator layout, container, view stub, an order that differs from the field
   * declarations, so a subclass must pass them in this parameter order.
   */
  protected RegistryFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout coordinatorLayout, FrameLayout container,
      ViewStubProxy viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.viewStub = viewStub;
  }

  public abstract void setViewModel(ObservableFlag viewModel);
}
