/*
 * Abstract binding base for a search suggestion row: it holds a SearchSuggestionViewModel variable
 * and the icon and label views, which a subclass passes in that order to the constructor and this
 * class only stores.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.search.dialog.SearchSuggestionViewModel;

public abstract class SearchDialogBinding extends ViewDataBinding {
  // variables
  protected SearchSuggestionViewModel viewModel;

  // views
  public final ImageView iconView;
  public final TextView labelText;

  protected SearchDialogBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView iconView, TextView labelText) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.labelText = labelText;
  }
}
