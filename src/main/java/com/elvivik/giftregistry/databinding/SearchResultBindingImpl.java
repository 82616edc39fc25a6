/*
 * Binds a ResultCountRowViewModel onto a row with a result-count title and a clear-filters button.
 * setSearchResult sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears
 * the mask and, when either bit was set, writes the model's listener, plural texts and filter flag
 * to the two views. A null model passes a null listener, null texts and false for the button's
 * visibility.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.PluralText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.search.results.ResultCountRowViewModel;

public class SearchResultBindingImpl extends SearchResultBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The root layout, title and button are found by tag in slots 0 to 2, so there is no id table.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  public SearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The button is slot 2 and the title slot 1; the root layout in slot 0 is kept privately.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (TextView) bindings[1]
        );
    this.searchButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.searchTitle.setTag(null);
    setRootTag(root);
    // Starts with the full-rebind bit, so the first pass writes both views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 127 maps to setSearchResult; any other id returns false.
    if (127 == variableId) {
      setSearchResult((ResultCountRowViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSearchResult(ResultCountRowViewModel SearchResult) {
    // Null is accepted and empties the row on the next pass.
    this.mSearchResult = SearchResult;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing the mask under the lock means a result set during the pass raises a new bit and
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ResultCountRowViewModel viewModel = mSearchResult;
    boolean viewModelHasFilters = false;
    View.OnClickListener viewModelClickListener = null;
    PluralText viewModelClearFiltersText = null;
    PluralText viewModelResultCountText = null;

    // The model is read only when a bit is set and it is non-null, so a null model leaves every
    // local at its default.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
        viewModelClickListener = viewModel.getClickListener();
        viewModelClearFiltersText = viewModel.getClearFiltersText();
        viewModelResultCountText = viewModel.getResultCountText();
        viewModelHasFilters = viewModel.getHasFilters();
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The button carries the clear-filters listener and text, and it is only shown according to
      // getHasFilters.
      this.searchButton.setOnClickListener(viewModelClickListener);
      TextBindings.setTextOrEmpty(this.searchButton, viewModelClearFiltersText);
      this.searchButton.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelHasFilters));
      // The title shows the plural result-count text, and setTextOrEmpty receives null when there
      // is no model.
      TextBindings.setTextOrEmpty(this.searchTitle, viewModelResultCountText);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Overwritten with 0x2 when the constructor calls invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
