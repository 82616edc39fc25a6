/*
 * Abstract base for the search result count row binding. It holds the public, final searchButton
 * and searchTitle views, assigned once in the constructor, and a protected ResultCountRowViewModel
 * that the subclass binds from.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.search.results.ResultCountRowViewModel;

public abstract class SearchResultBinding2 extends ViewDataBinding {
  public final Button searchButton;

  public final TextView searchTitle;

  protected ResultCountRowViewModel mSearchResult;

  protected SearchResultBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button searchButton, TextView searchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchButton = searchButton;
    this.searchTitle = searchTitle;
  }
}
