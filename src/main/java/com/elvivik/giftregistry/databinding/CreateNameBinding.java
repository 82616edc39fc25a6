/*
 * Declares the typed handle for the create-flow name screen. The toolbar include, the name input
 * and its layout, a next button, and hint and error text views are exposed as final fields that
 * are set once in the constructor. Two bound variables, a name model and a validation presenter,
 * are stored for a concrete subclass, whose setters must push them into the views. The static
 * inflate helpers build fragment_create_name through DataBindingUtil and use the default binding
 * component unless one is passed in.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.create.CreateNameModel;
import com.elvivik.giftregistry.ui.create.CreateNameValidationPresenter;

public abstract class CreateNameBinding extends ViewDataBinding {
  public final AbstractCreateBinding toolbarBinding;
  public final TextInputEditText nameEditText;
  public final TextInputLayout nameInputLayout;
  public final Button nextButton;
  public final TextView hintText;
  public final TextView errorText;
  protected CreateNameModel nameViewModel;
  protected CreateNameValidationPresenter nameHandler;

  protected CreateNameBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbstractCreateBinding toolbarBinding, TextInputEditText nameEditText,
      TextInputLayout nameInputLayout, Button nextButton, TextView hintText, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    // Only the toolbar include is registered as a child binding; the remaining fields are plain
    // views.
    setContainedBinding(this.toolbarBinding);
    this.nameEditText = nameEditText;
    this.nameInputLayout = nameInputLayout;
    this.nextButton = nextButton;
    this.hintText = hintText;
    this.errorText = errorText;
  }

  public abstract void setNameViewModel(CreateNameModel nameViewModel);

  public abstract void setNameHandler(CreateNameValidationPresenter nameHandler);

  public static CreateNameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers without a
    // custom component get the same layout and cast.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CreateNameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return (CreateNameBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_create_name, root, attachToRoot, component);
  }
}
