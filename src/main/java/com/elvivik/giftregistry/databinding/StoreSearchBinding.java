/*
 * Binds the store search screen to a StoreFinderPresenter and an observable StoreSearchState.
 * setSearchState() registers the state as local field 0, so its property changes come back through
 * onFieldChange() and set dirty bits. executeBindings() then copies the search text into the input
 * and drives the loading include and the results list from the state's load state. Three
 * ViewClickListener instances send navigation, retry and search clicks to onItemClicked(), which
 * reads the presenter and state current at click time. Invalidation, pending checks and binding
 * passes are also forwarded to the included loading layout, and a binding pass reaches the error
 * stub's binding once getBinding() returns one.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.EditTextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.storefinder.StoreFinderPresenter;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchState;

public class StoreSearchBinding extends StoreSearchResultsBaseBinding implements ViewClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        // The include named loading sits inside the view at index 0. mapBindings() puts it in slot
        // 5 as a LoadingBaseBinding for R.layout.loading.
        includes.setIncludes(0, new String[]{"loading"},
                new int[]{5}, new int[]{R.layout.loading});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.error_view_stub, 6);
        viewsWithIds.put(R.id.search_input_layout, 7);
        // Nine slots in total: 0 to 4 are tagged views whose tags the constructor clears, 5 is the
        // include and 6 to 8 are found by id.
        viewsWithIds.put(R.id.search_icon, 8);
    }

    private final LoadingBaseBinding loadingInclude;
    private final ConstraintLayout retryLayout;
    private final View.OnClickListener searchClickListener;
    private final View.OnClickListener navigateUpClickListener;
    private final View.OnClickListener retryClickListener;
    // 0x1: search state, 0x2: presenter, 0x4: load state, 0x8: search text, 0x10: listeners still to be set
    private long dirtyFlags = -1L;

    public StoreSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private StoreSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot that setSearchState()
        // registers.
        super(bindingComponent, root, 1
                , new ViewStubProxy((ViewStub) bindings[6])
                , (ImageView) bindings[8]
                , (CardView) bindings[7]
                , (EditText) bindings[4]
                , (RecyclerView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (Toolbar) bindings[1]
        );
        // Tells the proxy which binding contains it, so a binding created when the stub inflates
        // belongs under this one.
        this.errorViewStub.setContainingBinding(this);
        this.loadingInclude = (LoadingBaseBinding) bindings[5];
        // Marks the include as contained in this binding. executeBindings() binds it explicitly
        // with executeBindingsOn().
        setContainedBinding(this.loadingInclude);
        this.retryLayout = (ConstraintLayout) bindings[3];
        this.retryLayout.setTag(null);
        this.searchInput.setTag(null);
        this.resultsList.setTag(null);
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        searchClickListener = new ViewClickListener(this, 3);
        navigateUpClickListener = new ViewClickListener(this, 1);
        // Source ids are 1 for toolbar navigation, 2 for the retry layout and 3 for the search
        // input, and onItemClicked() switches on these.
        retryClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the listener bit is assigned, but 0x10 is part of masks 0x15 and 0x19. A full
            // invalidation therefore also recomputes the text and visibility, for example 0x10 &
            // 0x15 = 0x10, which is non-zero.
            dirtyFlags = 0x10L;
        }
        // The include is invalidated too, so it rebinds in the same pass.
        this.loadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the loading include counts as pending work for this binding.
        if (this.loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 181 goes to setPresenter() and id 127 to setSearchState(). Any other id returns
        // false, and a value of the wrong type fails the cast.
        if (181 == variableId) {
            setPresenter((StoreFinderPresenter) variable);
        }
        else if (127 == variableId) {
            setSearchState((StoreSearchState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(StoreFinderPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x2 is in none of the masks that executeBindings() tests, so a new presenter
            // changes no view. Clicks read the field directly instead.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setSearchState(StoreSearchState searchState) {
        // Moves the observer from any previous state to this one, so only the current state's
        // changes reach onFieldChange().
        updateRegistration(0, searchState);
        this.searchState = searchState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one. Its result tells the base class whether a rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onSearchStateChanged((StoreSearchState) object, fieldId);
        }
        return false;
    }

    // 0: whole state changed, 138: load state changed, 170: search text changed
    private boolean onSearchStateChanged(StoreSearchState object, int fieldId) {
        // Each known field id ORs in one bit and returns true, which makes the base class schedule
        // a rebind. An unknown id returns false and sets no bit.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 138: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 170: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String searchTextString = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoreFinderPresenter presenter = this.presenter;
        StoreSearchState searchState = this.searchState;
        ViewState loadStateSearchState = null;
        boolean loadStateContentVisible = false;
        boolean loadStateLoadingVisible = false;
        // Mask 0x1d covers the state, load-state, text and listener bits, the only ones that need
        // values read from the state. Example: a load-state change leaves 0x4, so 0x4 & 0x19 = 0
        // skips the text while 0x4 & 0x15 = 0x4 reads the load state.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (searchState != null) {
                    searchTextString = searchState.getSearchText();
                }
            }

            if ((dirtyFlags & 0x15L) != 0) {
                if (searchState != null) {
                    loadStateSearchState = searchState.getLoadState();
                }
                // With no state or no load state, both flags stay false. The loading include is
                // then told false and the list gets the visibility for false.
                if (loadStateSearchState != null) {
                    loadStateLoadingVisible = loadStateSearchState.isLoadingVisible();
                    loadStateContentVisible = loadStateSearchState.isContentVisible();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.loadingInclude.setLoading(loadStateLoadingVisible);
            this.resultsList.setVisibility(VisibilityBindings.visibilityFlagToInt(loadStateContentVisible));
        }
        // Listeners are attached only on passes after invalidateAll(), since only that sets 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            this.retryLayout.setOnClickListener(this.retryClickListener);
            this.searchInput.setOnClickListener(this.searchClickListener);
            this.toolbar.setNavigationOnClickListener(this.navigateUpClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs for state, text or listener bits. With no state, searchTextString stays null
            // and null is passed on.
            EditTextBindings.setTextIfChanged(this.searchInput, searchTextString);
        }
        // Child bindings run after this binding's values are set, so the include picks up
        // setLoading() in the same pass.
        executeBindingsOn(this.loadingInclude);
        // The stub's binding is handled only when getBinding() returns one.
        if (this.errorViewStub.getBinding() != null) {
            executeBindingsOn(this.errorViewStub.getBinding());
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // Both values are read at click time. Cases 3 and 2 resend the current search text and
        // need both the presenter and the state, case 1 needs only the presenter and clears
        // stores, and unknown ids do nothing.
        StoreSearchState searchState = this.searchState;
        boolean searchStateJavaLangObjectNull = false;
        String searchStateSearchText = null;
        StoreFinderPresenter presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;

        switch (sourceId) {
            case 3: {


                searchStateJavaLangObjectNull = (searchState) != (null);

                presenterJavaLangObjectNull = (presenter) != (null);
                if ((presenterJavaLangObjectNull) && (searchStateJavaLangObjectNull)) {
                    searchStateSearchText = searchState.getSearchText();
                    presenter.onSearchTextChanged(searchStateSearchText);
                }
                break;
            }
            case 1: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.clearStores();
                }
                break;
            }
            case 2: {


                searchStateJavaLangObjectNull = (searchState) != (null);

                presenterJavaLangObjectNull = (presenter) != (null);
                if ((presenterJavaLangObjectNull) && (searchStateJavaLangObjectNull)) {
                    searchStateSearchText = searchState.getSearchText();
                    presenter.onSearchTextChanged(searchStateSearchText);
                }
                break;
            }
        }
    }
}
