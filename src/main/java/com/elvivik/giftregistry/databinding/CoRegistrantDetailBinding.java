/*
 * Declares the abstract binding for the frame_co_registrant_detail layout: the eight views a
 * subclass receives from the layout, plus the CoRegistrantModel those views show. The inflate
 * overloads go through DataBindingUtil, which builds the concrete subclass, so callers get a view
 * tree with its binding already attached. Callers then hand over a model through setViewModel,
 * which each subclass must implement.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel;

public abstract class CoRegistrantDetailBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final TextInputEditText firstInput;

  public final TextInputLayout firstLayout;

  public final TextInputEditText secondInput;

  public final TextInputLayout secondLayout;

  public final TextInputEditText thirdInput;

  public final TextInputLayout thirdLayout;

  public final TextView promptText;

  /**
   * Written only by a subclass's setViewModel, so getViewModel returns null until a model has been
   * set.
   */
  protected CoRegistrantModel mViewModel;

  protected CoRegistrantDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextInputEditText firstInput, TextInputLayout firstLayout,
      TextInputEditText secondInput, TextInputLayout secondLayout, TextInputEditText thirdInput,
      TextInputLayout thirdLayout, TextView promptText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
    this.thirdInput = thirdInput;
    this.thirdLayout = thirdLayout;
    this.promptText = promptText;
  }

  public abstract void setViewModel(CoRegistrantModel viewModel);

  public CoRegistrantModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument overload, using the component returned by
   * DataBindingUtil.getDefaultComponent.
   */
  public static CoRegistrantDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CoRegistrantDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class tied to
    // frame_co_registrant_detail. With attachToRoot false, root only supplies layout params and
    // the caller adds the returned root view.
    return (CoRegistrantDetailBinding)DataBindingUtil.inflate(inflater, R.layout.frame_co_registrant_detail, root, attachToRoot, bindingComponent);
  }
}
