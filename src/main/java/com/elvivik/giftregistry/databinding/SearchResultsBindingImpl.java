/*
 * Binds the search-results layout to a SearchResultsViewModel. Its view state sets the visibility
 * of the list, progress bar and empty-state views, its empty-state text fills the empty message,
 * and its title goes to the toolbar. Changes set bits in mDirtyFlags through the setters and
 * onFieldChange, and executeBindings snapshots and clears those bits and updates only the views
 * they cover. Toolbar, navigation and filter clicks go through onItemClicked to the
 * SearchResultsClickHandler. After each pass it also flushes the network-error stub's binding,
 * once that stub has been inflated.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.generated.callback.OnClickListener;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.search.results.SearchResultsClickHandler;
import com.elvivik.giftregistry.ui.search.results.SearchResultsViewModel;

public class SearchResultsBindingImpl extends SearchResultsBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. sViewsWithIds maps the app bar, the stub and the filter
        // container to slots 7 to 9, so these are found by id rather than by a binding tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.networkErrorStub, 8);
        sViewsWithIds.put(R.id.filter_menu_container, 9);
    }

    /**
     * Bit meanings: 0x1 is the model replaced or changed as a whole, 0x2 the handler, 0x4 the
     * title, 0x8 the view state, 0x10 the empty-state text, and 0x20 a full invalidate. Every bit
     * starts set, until the constructor's invalidateAll writes 0x20.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener toolbarClickListener;
    private final View.OnClickListener navigationClickListener;
    private final View.OnClickListener filterClickListener;

    public SearchResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots, matching the highest index, 9, used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SearchResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the model is observed, so there is one local slot; the root DrawerLayout is slot 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[7]
            , (DrawerLayout) bindings[0]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (FloatingActionButton) bindings[6]
            , (FrameLayout) bindings[9]
            , (ProgressBar) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[8])
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.drawerLayout.setTag(null);
        this.emptyStateImage.setTag(null);
        this.emptyStateText.setTag(null);
        this.filterButton.setTag(null);
        this.progressBar.setTag(null);
        // Links the proxy to this binding, so a binding created when the stub inflates belongs to
        // it.
        this.networkErrorStub.setContainingBinding(this);
        this.resultsList.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        toolbarClickListener = new OnClickListener(this, 1);
        navigationClickListener = new OnClickListener(this, 2);
        filterClickListener = new OnClickListener(this, 3);
        // invalidate all to load data until first pass completes
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is set. Every mask in executeBindings includes 0x20, so
                // this refreshes all views; there are no included bindings to invalidate.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count here; a binding inflated from the stub is not
        // checked.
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
        // 181 is the handler and 127 the model; any other id is not taken and returns false.
        if (181 == variableId) {
            setSearchResultsHandler((SearchResultsClickHandler) variable);
        }
        else if (127 == variableId) {
            setSearchResultItem((SearchResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchResultsHandler(SearchResultsClickHandler SearchResultsHandler) {
        this.searchResultsHandler = SearchResultsHandler;
        synchronized(this) {
            // 0x2 is in no executeBindings mask, because the handler is read only when a click
            // arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setSearchResultItem(SearchResultsViewModel SearchResultItem) {
        // Moves observation in slot 0 to the new model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, SearchResultItem);
        this.searchResultItem = SearchResultItem;
        synchronized(this) {
            // 0x1 is part of all three model masks, so a new model refreshes the state, the empty
            // text and the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResultItem((SearchResultsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchResultItem(SearchResultsViewModel SearchResultItem, int fieldId) {
        // Field 0 is a change of the whole model and reuses 0x1. Field 72 sets two bits, 0x4 and
        // 0x10, so it refreshes both the title (mask 0x25) and the empty text (mask 0x31). Field
        // 149 sets 0x8 for the view state, and 153 sets 0x10 for the empty text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x14L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change during the pass sets
        // new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchResultsClickHandler searchResultsHandler = this.searchResultsHandler;
        SearchResultsViewModel searchResultItem = this.searchResultItem;
        // When the model or its view state is null, these defaults are bound: false flags and null
        // texts.
        boolean searchResultItemViewStateIsEmpty = false;
        boolean searchResultItemViewStateHasContent = false;
        boolean searchResultItemViewStateIsLoading = false;
        ResourceText searchResultItemEmptyStateText = null;
        String searchResultItemTitle = null;

        // 0x3d is the union of the three model masks, so a pass that only saw the handler bit 0x2
        // skips every read.
        if ((dirtyFlags & 0x3dL) != 0) {
            // Example: after a field-149 change the flags are 0x8. 0x8 & 0x29 is nonzero while
            // 0x31 and 0x25 miss it, so only getViewState is called.
            if ((dirtyFlags & 0x29L) != 0) {
                ViewState searchResultItemViewState = null;
                if (searchResultItem != null) {
                    searchResultItemViewState = searchResultItem.getViewState();
                }
                if (searchResultItemViewState != null) {
                    searchResultItemViewStateHasContent = searchResultItemViewState.isContentVisible();
                    searchResultItemViewStateIsEmpty = searchResultItemViewState.isEmptyVisible();
                    searchResultItemViewStateIsLoading = searchResultItemViewState.isLoadingVisible();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (searchResultItem != null) {
                    searchResultItemEmptyStateText = searchResultItem.getEmptyStateText();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (searchResultItem != null) {
                    searchResultItemTitle = searchResultItem.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED. It is applied once per full invalidate,
            // along with the listeners.
            this.drawerLayout.setDrawerLockMode(1);
            this.filterButton.setOnClickListener(filterClickListener);
            this.toolbar.setOnClickListener(toolbarClickListener);
            this.toolbar.setNavigationOnClickListener(navigationClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The empty image and the empty text share the empty flag; the list and the progress
            // bar use the content and loading flags.
            this.emptyStateImage.setVisibility(VisibilityBindings.visibilityFlagToInt(searchResultItemViewStateIsEmpty));
            this.emptyStateText.setVisibility(VisibilityBindings.visibilityFlagToInt(searchResultItemViewStateIsEmpty));
            this.progressBar.setVisibility(VisibilityBindings.visibilityFlagToInt(searchResultItemViewStateIsLoading));
            this.resultsList.setVisibility(VisibilityBindings.visibilityFlagToInt(searchResultItemViewStateHasContent));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The ResourceText passed here is null when no model is set.
            TextBindings.setTextOrEmpty(this.emptyStateText, searchResultItemEmptyStateText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // When no model is set, a null title is passed straight to the toolbar.
            this.toolbar.setTitle(searchResultItemTitle);
        }
        // getBinding stays null until the stub is inflated, and also if the inflated layout has no
        // binding; this check covers both cases.
        if (networkErrorStub.getBinding() != null) {
            executeBindingsOn(networkErrorStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int flag, View callbackArg_0) {
        boolean searchResultsHandlerJavaLangObjectNull = false;
        // The handler is read once, so the null check and the call use the same object.
        SearchResultsClickHandler searchResultsHandler = this.searchResultsHandler;
        // searchResultsHandler != null
        searchResultsHandlerJavaLangObjectNull = (searchResultsHandler) != (null);



        // flag comes from the constructor: 1 is the toolbar, 2 the navigation icon and 3 the
        // filter button. A click with no handler set is ignored.
        switch(flag) {
            case 1: {
                if (searchResultsHandlerJavaLangObjectNull) {

                    searchResultsHandler.onToolbarClicked();
                }
                break;
            }
            case 2: {
                if (searchResultsHandlerJavaLangObjectNull) {

                    searchResultsHandler.onNavigationClicked();
                }
                break;
            }
            case 3: {
                if (searchResultsHandlerJavaLangObjectNull) {

                    searchResultsHandler.onFilterClicked();
                }
                break;
            }
        }
    }
}
