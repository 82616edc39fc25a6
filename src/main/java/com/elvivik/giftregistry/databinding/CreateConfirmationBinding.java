/*
 * Declares the typed handle for the create-flow confirmation screen. It exposes the screen's next
 * button, a text view and two included-layout bindings as final fields, and keeps the presenter
 * for a subclass to bind. The static inflate helpers build the layout through DataBindingUtil, and
 * a concrete subclass supplies setViewModel and the binding logic.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.create.ConfirmationPresenter;

public abstract class CreateConfirmationBinding extends ViewDataBinding {
  public final Button nextButton;
  public final AbstractCreateBinding toolbarBinding;
  public final TextView readyTextView;
  public final RegistryTypeSelectBinding registryTypeBinding;
  protected ConfirmationPresenter viewModel;

  protected CreateConfirmationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button nextButton, AbstractCreateBinding toolbarBinding,
      TextView readyTextView, RegistryTypeSelectBinding registryTypeBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.toolbarBinding = toolbarBinding;
    // Registers the toolbar include as a child binding, and the registry type include is
    // registered the same way below, so both are tied to this binding instead of standing alone.
    setContainedBinding(this.toolbarBinding);
    this.readyTextView = readyTextView;
    this.registryTypeBinding = registryTypeBinding;
    setContainedBinding(this.registryTypeBinding);
  }

  public abstract void setViewModel(ConfirmationPresenter viewModel);

  public static CreateConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CreateConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // The cast assumes the binding that DataBindingUtil produces for fragment_create_confirmation
    // is a subclass of this type; if it is not, it throws ClassCastException.
    return (CreateConfirmationBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_create_confirmation, root, attachToRoot, component);
  }
}
