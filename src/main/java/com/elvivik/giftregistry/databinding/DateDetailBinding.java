/*
 * Declares the abstract binding for the frame_date_detail layout. It holds a date input with its
 * layout, a label and an ExpandableView, plus the EventDateModel they display. The inflate methods
 * have DataBindingUtil build the concrete subclass, and a model is then supplied through
 * setViewModel.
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
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.event_details.detail.EventDateModel;
import com.elvivik.giftregistry.view.expandable.ExpandableView;

public abstract class DateDetailBinding extends ViewDataBinding {
  public final TextInputEditText dateInput;

  public final TextInputLayout dateLayout;

  public final TextView dateLabel;

  public final ExpandableView expandable;

  /**
   * Set only by a subclass's setViewModel, so getViewModel may return null before then.
   */
  protected EventDateModel viewModel;

  protected DateDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText dateInput, TextInputLayout dateLayout, TextView dateLabel, ExpandableView expandable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateInput = dateInput;
    this.dateLayout = dateLayout;
    this.dateLabel = dateLabel;
    this.expandable = expandable;
  }

  public abstract void setViewModel(EventDateModel viewModel);

  public EventDateModel getViewModel() {
    return viewModel;
  }

  public static DateDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because DataBindingUtil creates the binding class registered for
   * frame_date_detail.
   */
  public static DateDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DateDetailBinding)DataBindingUtil.inflate(inflater, R.layout.frame_date_detail, root, attachToRoot, bindingComponent);
  }
}
