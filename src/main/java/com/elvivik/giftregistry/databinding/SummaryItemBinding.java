/*
 * Serves as the base binding for a row that shows a LoadErrorViewModel. It exposes the action
 * button, icon and message views and stores the model, leaving setItem to a subclass. Unlike the
 * other base bindings in this package, it has no inflate helpers.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.error.LoadErrorViewModel;

public abstract class SummaryItemBinding extends ViewDataBinding {

  public final Button actionButton;
  protected LoadErrorViewModel item;
  public final ImageView iconView;
  public final TextView messageText;

  protected SummaryItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Button actionButton, ImageView iconView, TextView messageText) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.messageText = messageText;
  }

  public abstract void setItem(LoadErrorViewModel item);

  /**
   * Returns the stored model, which is null until a subclass's setItem runs.
   */
  public LoadErrorViewModel getItem() {
    return item;
  }
}
