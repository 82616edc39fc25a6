/*
 * The base type for the registry type screen's binding. It holds the list and the binding of an
 * included error layout, and declares only a presenter variable, which the concrete subclass
 * stores; there is no view model. inflate returns that subclass for fragment_choose_registry_type.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry_type.RegistryTypePresenter;

public abstract class ChooseRegistryTypeBinding extends ViewDataBinding {
  protected RegistryTypePresenter handler;
  /**
   * The binding of an included layout rather than a view.
   */
  public final AbstractCreateBinding errorInclude;
  public final RecyclerView recyclerView;

  protected ChooseRegistryTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AbstractCreateBinding errorInclude, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.errorInclude = errorInclude;
    // Registers the include as a child binding here in the base constructor, so each subclass that
    // passes an include has it registered.
    setContainedBinding(this.errorInclude);
    this.recyclerView = recyclerView;
  }
  public static ChooseRegistryTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ChooseRegistryTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (ChooseRegistryTypeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_choose_registry_type, root, attachToRoot, bindingComponent);
  }
  public abstract void setHandler(RegistryTypePresenter handler);
}
