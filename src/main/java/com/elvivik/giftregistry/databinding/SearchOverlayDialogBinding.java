/*
 * Binds the search overlay: it maps the layout's views, mirrors the observable SearchDialogState
 * into icon and list visibility and into the search field's text, copies typed text back into that
 * state, and routes four icon clicks to the SearchPresenter. Dirty bits record what changed: 0x1 a
 * new state object, 0x2 a new presenter, 0x4 to 0x40 single state properties, and 0x100 a full
 * rebind. executeBindings reads only the properties whose bits are set and updates only the views
 * that depend on them.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.EditTextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.search.dialog.SearchDialogState;
import com.elvivik.giftregistry.ui.search.dialog.SearchPresenter;

public class SearchOverlayDialogBinding extends SearchOverlayBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the content card has an id-only entry, at slot 8; slots 0 to 7 are the bound views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 8);
    }

    /**
     * A plain view at slot 6 whose visibility follows the searching flag, together with
     * resultsList.
     */
    private final View mboundView6;


    private final View.OnClickListener callback42;

    private final View.OnClickListener callback43;

    private final View.OnClickListener callback41;

    private final View.OnClickListener callback40;

    /**
     * This is the inverse half of the two-way text binding. On each text change it reads the
     * field's current text and passes it to setQuery, and does nothing when no state is set.
     */
    private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);

            SearchDialogState searchDialogHandler = mSearchDialogHandler;

            boolean searchDialogHandlerJavaLangObjectNull = false;





            searchDialogHandlerJavaLangObjectNull = (searchDialogHandler) != (null);
            if (searchDialogHandlerJavaLangObjectNull) {


                searchDialogHandler.setQuery((java.lang.String)(callbackArg_0));

            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public SearchOverlayDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9,
                        sIncludes, sViewsWithIds));
    }
    private SearchOverlayDialogBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // localFieldCount 1 reserves observation slot 0, which setSearchDialogHandler fills.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1],(ImageView) bindings[5],(CardView) bindings[8],(FrameLayout) bindings[0],(ImageView) bindings[4],(EditText) bindings[2],(RecyclerView) bindings[7],(ImageView) bindings[3]
                );
        this.backIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.overlayFrame.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.searchIcon.setTag(null);
        this.searchInput.setTag(null);
        this.resultsList.setTag(null);
        this.voiceIcon.setTag(null);

        setRootTag(root);
        // listeners
        this.callback42 = new ViewClickListener(this, 4);
        // onItemClicked switches on these ids: 1 for backIcon, 2 for voiceIcon, 3 for searchIcon
        // and 4 for closeIcon, following the listeners set in executeBindings.
        this.callback43 = new ViewClickListener(this, 1);
        this.callback41 = new ViewClickListener(this, 3);
        this.callback40 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops pending property bits. That is fine because
                // every mask in executeBindings includes 0x100, so a full rebind reads everything
                // again.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 181 carries the presenter and id 127 the state. Any other id returns false without
        // side effects.
        if (181 == variableId) {
            setSearchDialogViewModel((SearchPresenter) variable);
        }
        else if (127 == variableId) {
            setSearchDialogHandler((SearchDialogState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchDialogViewModel(SearchPresenter SearchDialogViewModel) {
        this.mSearchDialogViewModel = SearchDialogViewModel;
        synchronized(this) {
            // 0x2 lies outside every mask in executeBindings, so a new presenter changes no view
            // and only matters at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setSearchDialogHandler(SearchDialogState SearchDialogHandler) {
        // Registers the new state as observed field 0, replacing any earlier registration in that
        // slot, so that its property notifications reach onFieldChange.
        updateRegistration(0, SearchDialogHandler);
        this.mSearchDialogHandler = SearchDialogHandler;
        synchronized(this) {
            // 0x1 is in every property mask, so swapping the state refreshes all of its views,
            // using defaults when the new state is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchDialogHandler((SearchDialogState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchDialogHandler(SearchDialogState SearchDialogHandler, int fieldId) {
        // Field id 0 means that every property changed, and it is handled like a new state object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 169) {
            synchronized(this) {
                    // Field 169 invalidates three properties at once. 0x38 sets 0x8, 0x10 and
                    // 0x20, so in executeBindings the masks 0x109, 0x111 and 0x121 match and the
                    // voice, search and close icons refresh. The query (0x105) and the results
                    // (0x141) are left alone.
                    mDirtyFlags |= 0x38L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int historyModeInt = 0;
        boolean searching = false;
        int searchingInt = 0;
        String query = null;
        boolean history = false;
        int historyInt = 0;
        boolean typeAhead = false;
        int typeAheadInt = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock: bits set by notifications that arrive during the
            // pass are kept for the next pass.
            mDirtyFlags = 0;
        }
        boolean historyMode = false;
        SearchPresenter searchDialogViewModel = mSearchDialogViewModel;
        SearchDialogState searchDialogHandler = mSearchDialogHandler;

        // 0x1fd is the union of every property mask, so with only 0x2 pending nothing is read or
        // written.
        if ((dirtyFlags & 0x1fdL) != 0) {


            if ((dirtyFlags & 0x121L) != 0) {

                    // With a null state each flag stays false and the query null, and the views
                    // are still bound from those defaults rather than skipped.
                    if (searchDialogHandler != null) {
                        // read searchDialogHandler.typeAhead
                        typeAhead = searchDialogHandler.isTypeAhead();
                    }


                    // read VisibilityBindings.visibilityFlagToInt(searchDialogHandler.typeAhead)
                    typeAheadInt = VisibilityBindings.visibilityFlagToInt(typeAhead);
            }


            if ((dirtyFlags & 0x111L) != 0) {

                    if (searchDialogHandler != null) {
                        // read searchDialogHandler.history
                        history = searchDialogHandler.isHistory();
                    }


                    // read VisibilityBindings.visibilityFlagToInt(searchDialogHandler.history)
                    historyInt = VisibilityBindings.visibilityFlagToInt(history);
            }


            if ((dirtyFlags & 0x181L) != 0) {

                    if (searchDialogHandler != null) {
                        // read searchDialogHandler.mode; the value itself is not bound to any view
                        searchDialogHandler.getMode();
                    }
            }


            if ((dirtyFlags & 0x105L) != 0) {

                    if (searchDialogHandler != null) {
                        // read searchDialogHandler.query
                        query = searchDialogHandler.getQuery();
                    }
            }


            if ((dirtyFlags & 0x109L) != 0) {

                    if (searchDialogHandler != null) {
                        // read searchDialogHandler.historyMode
                        historyMode = searchDialogHandler.isHistoryMode();
                    }


                    // read VisibilityBindings.visibilityFlagToInt(searchDialogHandler.historyMode)
                    historyModeInt = VisibilityBindings.visibilityFlagToInt(historyMode);
            }


            if ((dirtyFlags & 0x141L) != 0) {

                    if (searchDialogHandler != null) {
                        // read searchDialogHandler.searching
                        searching = searchDialogHandler.getSearching();
                    }


                    // read VisibilityBindings.visibilityFlagToInt(searchDialogHandler.searching)
                    searchingInt = VisibilityBindings.visibilityFlagToInt(searching);
            }
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.closeIcon.setVisibility(typeAheadInt);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // Both views take the same value, so they always show or hide together.
            this.mboundView6.setVisibility(searchingInt);
            this.resultsList.setVisibility(searchingInt);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.searchIcon.setVisibility(historyInt);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.backIcon.setOnClickListener(callback43);
            this.closeIcon.setOnClickListener(callback42);
            // The listeners and the text watcher are installed only on a full rebind. After that
            // they stay in place and read the current presenter or state when they fire.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchInputandroidTextAttrChanged);
            this.searchIcon.setOnClickListener(callback41);
            this.voiceIcon.setOnClickListener(callback40);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.voiceIcon.setVisibility(historyModeInt);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // Runs for a new state, a full rebind or field 72 (0x4). Text sent out through
            // setQuery comes back here when the state reports that the query changed.
            EditTextBindings.setTextIfChanged(this.searchInput, query);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // searchDialogViewModel != null
        boolean searchDialogViewModelJavaLangObjectNull = false;
        // searchDialogViewModel
        SearchPresenter searchDialogViewModel = mSearchDialogViewModel;



        switch(sourceId) {
            case 4: {
                // searchDialogViewModel != null
                searchDialogViewModelJavaLangObjectNull = (searchDialogViewModel) != (null);
                // Each case skips the call when no presenter is set, so clicks that arrive before
                // setSearchDialogViewModel are ignored.
                if (searchDialogViewModelJavaLangObjectNull) {




                    searchDialogViewModel.clearQuery();
                }
                break;
            }
            case 1: {
                // searchDialogViewModel != null
                searchDialogViewModelJavaLangObjectNull = (searchDialogViewModel) != (null);
                if (searchDialogViewModelJavaLangObjectNull) {




                    searchDialogViewModel.dismissSuggestions();
                }
                break;
            }
            case 3: {
                // searchDialogViewModel != null
                searchDialogViewModelJavaLangObjectNull = (searchDialogViewModel) != (null);
                if (searchDialogViewModelJavaLangObjectNull) {




                    searchDialogViewModel.onNavigateBack();
                }
                break;
            }
            case 2: {
                // searchDialogViewModel != null
                searchDialogViewModelJavaLangObjectNull = (searchDialogViewModel) != (null);
                if (searchDialogViewModelJavaLangObjectNull) {




                    searchDialogViewModel.onSearchCompleted();
                }
                break;
            }
        }
    }
}
