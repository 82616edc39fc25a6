/*
 * Declares the abstract binding for the frame_event_location layout. It holds two radio buttons in
 * a group, a label, a text input with its layout, and two spinners, plus the
 * EventLocationViewModel they display. The inflate overloads have DataBindingUtil create the
 * concrete subclass tied to that layout. Callers pass a model through setViewModel, which that
 * subclass must implement.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel;

public abstract class EventLocationBinding extends ViewDataBinding {
  public final RadioButton radioFirst;

  public final TextView label;

  public final RadioGroup radioGroup;

  public final RadioButton radioSecond;

  public final TextInputEditText input;

  public final TextInputLayout inputLayout;

  public final AppCompatSpinner spinnerFirst;

  public final AppCompatSpinner spinnerSecond;

  /**
   * Assigned only by a subclass's setViewModel, so getViewModel returns null before then.
   */
  protected EventLocationViewModel viewModel;

  /**
   * Stores views the subclass has already looked up. _localFieldCount tells the base class how
   * many observable slots to reserve.
   */
  protected EventLocationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioFirst, TextView label, RadioGroup radioGroup, RadioButton radioSecond,
      TextInputEditText input, TextInputLayout inputLayout, AppCompatSpinner spinnerFirst,
      AppCompatSpinner spinnerSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioFirst = radioFirst;
    this.label = label;
    this.radioGroup = radioGroup;
    this.radioSecond = radioSecond;
    this.input = input;
    this.inputLayout = inputLayout;
    this.spinnerFirst = spinnerFirst;
    this.spinnerSecond = spinnerSecond;
  }

  public abstract void setViewModel(EventLocationViewModel viewModel);

  public EventLocationViewModel getViewModel() {
    return viewModel;
  }

  public static EventLocationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes along the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static EventLocationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view.
    return (EventLocationBinding)DataBindingUtil.inflate(inflater, R.layout.frame_event_location, root, attachToRoot, bindingComponent);
  }
}
