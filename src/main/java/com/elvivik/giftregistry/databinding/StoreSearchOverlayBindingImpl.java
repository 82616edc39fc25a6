/*
 * Binds the store search overlay in both directions. The SearchTextViewModel's search text and
 * loading flag flow into the views, and each edit in searchInput flows back through
 * searchTextWatcher into setSearchText. The toolbar navigation and the clear button use
 * ViewClickListener instances that call onItemClicked with source 1 or 2, which forwards to the
 * current AutocompletePresenter. The view model is observed in local slot 0. Listeners and the
 * watcher are attached only on a pass that carries the 0x10 bit.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.EditTextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.storefinder.AutocompletePresenter;
import com.elvivik.giftregistry.ui.storefinder.SearchTextViewModel;

public class StoreSearchOverlayBindingImpl extends StoreSearchOverlayBinding implements ViewClickListener.ItemClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // search_input_layout and search_icon are found by id into slots 8 and 9. That is why only
        // the other eight views have their tags cleared below.
        sViewsWithIds.put(R.id.search_input_layout, 8);
        sViewsWithIds.put(R.id.search_icon, 9);
    }
    // listeners
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback12;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText
            String viewModelSearchText = TextViewBindingAdapter.getTextString(searchInput);
            SearchTextViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSearchText(viewModelSearchText);
            }
        }
    };

    /**
     * Bit layout: 0x1 is a new or wholly changed view model, 0x2 a new presenter, 0x4 the search
     * text, 0x8 the loading flag and 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public StoreSearchOverlayBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StoreSearchOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the single slot, 0, that setViewModel registers the view model
        // in.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (CardView) bindings[8]
                , (EditText) bindings[2]
                , (RecyclerView) bindings[5]
                , (View) bindings[4]
                , (Toolbar) bindings[1]
        );
        this.clearButton.setTag(null);
        this.container.setTag(null);
        this.overlay.setTag(null);
        this.backButton.setTag(null);
        this.searchInput.setTag(null);
        this.storeList.setTag(null);
        this.divider.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new ViewClickListener(this, 2);
        mCallback12 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Rebinds the variables of the binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        @Nullable AutocompletePresenter presenter = mPresenter;
        @Nullable SearchTextViewModel viewModel = mViewModel;
        // view model values
        @Nullable String viewModelSearchText = null;
        boolean viewModelIsLoading = false;

        // value computation
        if ((dirtyFlags & 0x15L) != 0) {
            // 0x15 = 0x10 | 0x4 | 0x1, so the search text is re-read after a full invalidation, a
            // new view model, or a search text change.
            if (viewModel != null) {
                viewModelSearchText = viewModel.getSearchText();
            }
        }
        // value computation
        if ((dirtyFlags & 0x19L) != 0) {
            // 0x19 = 0x10 | 0x8 | 0x1, so the loading flag is re-read in the same three cases,
            // with 0x8 in place of 0x4.
            if (viewModel != null) {
                viewModelIsLoading = viewModel.getLoading();
            }
        }

        // Only the full-invalidation pass attaches the click listeners and the text watcher; later
        // passes leave them in place. The three other text-watcher hooks are passed as null.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clearButton.setOnClickListener(mCallback13);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextWatcher);
            this.toolbar.setNavigationOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // All four views take the same loading flag, so they show or hide together; with no
            // view model, false is bound.
            this.overlay.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsLoading));
            this.backButton.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsLoading));
            this.storeList.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsLoading));
            this.divider.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelIsLoading));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            EditTextBindings.setTextIfChanged(this.searchInput, viewModelSearchText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit that attaches listeners, and it also passes both value masks.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Sets a var based on a given {@code variableId}.
     *
     * @param variableId the variable id for the var to be set. The variable id will be the id defined in the layout file
     *                   as variable name.
     * @param variable   the variable whose data will be set.
     * @return {@code true} if the variable is handled in this method. {@code false} if not.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 181 selects the presenter and 127 the view model; any other id returns false.
        if (181 == variableId) {
            setPresenter((AutocompletePresenter) variable);
        }
        else if (127 == variableId) {
            setViewModel((SearchTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable AutocompletePresenter presenter) {
        // Bit 0x2 is in no mask in executeBindings, so the rebind rewrites no view. onItemClicked
        // reads mPresenter at click time, so a new presenter is used from the next click.
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SearchTextViewModel viewModel) {
        // The model is registered in slot 0 before it is stored, so its notifications reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch(localFieldId) {
            case 0: {
                return onChangeViewModel((SearchTextViewModel) object, fieldId);
            }
            default:
                break;
        }
        return false;
    }
    private boolean onChangeViewModel(SearchTextViewModel viewModel, int fieldId) {
        // Field id 0 dirties both values through 0x1, ids 146 and 84 each set only their own bit,
        // and other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
            mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 146) {
            // search text
            synchronized (this) {
        mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 84) {
            // loading flag
            synchronized (this) {
        mDirtyFlags |= 0x8L;
            }
            return true;
    }
    return false;
}

    @Override
    public final void onItemClicked(final int sourceId, final View view) {
        // Source 1 comes from the toolbar navigation and clears the suggestions view; source 2
        // comes from the clear button and clears the search text. A click with no presenter set
        // does nothing.
        switch(sourceId) {
            case 1: {
                AutocompletePresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.clearSuggestionsView();
                }
                break;
            }
            case 2: {
                AutocompletePresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.clearSearchText();
                }
                break;
            }
            default:
                break;
        }
    }

}
