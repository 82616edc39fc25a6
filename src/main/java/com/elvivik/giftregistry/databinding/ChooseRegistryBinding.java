/*
 * The base type for the choose-registry screen's binding. It exposes the app bar, error stub, list
 * and toolbar from fragment_choose_registry and declares the presenter and state variables that
 * the concrete subclass stores through the abstract setters. inflate returns that subclass as
 * DataBindingUtil resolves it.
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
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryPresenter;
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryState;

public abstract class ChooseRegistryBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read during its binding pass.
   */
  protected ChooseRegistryState viewModel;
  protected ChooseRegistryPresenter handler;
  public final AppBarLayout appBar;
  /**
   * A proxy around a lazily inflated stub. Its binding exists only after the stub has been
   * inflated.
   */
  public final ViewStubProxy errorStub;
  public final RecyclerView recyclerView;
  public final Toolbar toolbar;

  /**
   * Views arrive in parameter order from the subclass, which picks each one by slot index.
   * Arguments of the same type must not be swapped.
   */
  protected ChooseRegistryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, ViewStubProxy errorStub, RecyclerView recyclerView, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.errorStub = errorStub;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
  public static ChooseRegistryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ChooseRegistryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (ChooseRegistryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_choose_registry, root, attachToRoot, bindingComponent);
  }
  public abstract void setHandler(ChooseRegistryPresenter handler);
  public abstract void setViewModel(ChooseRegistryState viewModel);
}
