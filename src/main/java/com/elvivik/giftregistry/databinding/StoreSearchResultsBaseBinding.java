/*
 * Declares the public view fields and the two variable holders for the store search layout,
 * leaving setPresenter() and setSearchState() to the concrete binding that fills them. The
 * constructor forwards the observable-field count to ViewDataBinding and stores the views it is
 * given. The static inflate() overloads inflate R.layout.fragment_store_search_results through
 * DataBindingUtil and cast the result. The object returned is therefore whichever binding
 * DataBindingUtil creates for that layout.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.storefinder.StoreFinderPresenter;
import com.elvivik.giftregistry.ui.storefinder.StoreSearchState;

public abstract class StoreSearchResultsBaseBinding extends ViewDataBinding {
    /**
     * Written by the subclass setter and read in StoreSearchBinding's click handling.
     */
    protected StoreFinderPresenter presenter;
    /**
     * Written by the subclass setter, which also registers it for change callbacks. Binding passes
     * read the text and load state from it.
     */
    protected StoreSearchState searchState;
    /**
     * Held as a ViewStubProxy rather than a view, because the stub is replaced when it inflates.
     */
    public final ViewStubProxy errorViewStub;
    public final ImageView searchIcon;
    public final CardView searchInputLayout;
    public final EditText searchInput;
    public final RecyclerView resultsList;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;

    /**
     * localFieldCount is how many observables the subclass may register; StoreSearchBinding passes
     * 1 for the search state.
     */
    protected StoreSearchResultsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ViewStubProxy errorViewStub
            , ImageView searchIcon
            , CardView searchInputLayout
            , EditText searchInput
            , RecyclerView resultsList
            , ConstraintLayout rootLayout
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.errorViewStub = errorViewStub;
        this.searchIcon = searchIcon;
        this.searchInputLayout = searchInputLayout;
        this.searchInput = searchInput;
        this.resultsList = resultsList;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    /**
     * Same as the four-argument overload, with the component taken from DataBindingUtil.getDefaultComponent().
     */
    public static StoreSearchResultsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StoreSearchResultsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast fails with ClassCastException if the layout is bound to another type.
        // attachToRoot decides whether the inflated view is added to root.
        return (StoreSearchResultsBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_store_search_results, root, attachToRoot, bindingComponent);
    }

    /**
     * StoreSearchBinding's version stores the presenter, sets bit 0x2, notifies id 181 and
     * requests a rebind.
     */
    public abstract void setPresenter(StoreFinderPresenter presenter);

    public abstract void setSearchState(StoreSearchState searchState);
}
