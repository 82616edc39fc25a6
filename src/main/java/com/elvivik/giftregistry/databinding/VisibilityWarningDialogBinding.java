/*
 * Declares the views of the dialog_visibility_warning layout and two variables, the
 * VisibilityWarningDialog to act on and an int warning type, for a subclass to bind. Inflation
 * goes through DataBindingUtil with the layout resource fixed; the three-argument form uses the
 * default DataBindingComponent. In VisibilityWarningDialogBindingImpl, only the dismiss button is
 * wired, and its click calls dismiss on the stored dialog.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.home.VisibilityWarningDialog;

/** Inflates dialog_visibility_warning.xml */
public abstract class VisibilityWarningDialogBinding
  extends ViewDataBinding
{

  // field variables
  public final Button dismissButton;
  public final TextView privateTitle;
  public final TextView privateWarning;
  public final TextView publicTitle;
  public final TextView publicWarning;
  public final TextView title;
  public final ConstraintLayout warningLayout;

  // property variables
  protected VisibilityWarningDialog mDialog;
  protected int mWarningType;

  /**
   * VisibilityWarningDialogBindingImpl passes 0 for localFieldCount because neither variable is
   * observed. The seven views arrive already located.
   */
  protected VisibilityWarningDialogBinding(final DataBindingComponent bindingComponent, @NonNull final View root, final int localFieldCount
  , final Button dismissButton
  , final TextView privateTitle
  , final TextView privateWarning
  , final TextView publicTitle
  , final TextView publicWarning
  , final TextView title
  , final ConstraintLayout warningLayout
  ) {
    super(bindingComponent, root, localFieldCount);
    this.dismissButton = dismissButton;
    this.privateTitle = privateTitle;
    this.privateWarning = privateWarning;
    this.publicTitle = publicTitle;
    this.publicWarning = publicWarning;
    this.title = title;
    this.warningLayout = warningLayout;
  }

  @NonNull
  public static VisibilityWarningDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VisibilityWarningDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root lends only its layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_visibility_warning, root, attachToRoot, bindingComponent);
  }

  /**
   * Only the dialog has an abstract setter here; setWarningType is declared on
   * VisibilityWarningDialogBindingImpl alone.
   */
  public abstract void setDialog(@Nullable VisibilityWarningDialog dialog);
}
