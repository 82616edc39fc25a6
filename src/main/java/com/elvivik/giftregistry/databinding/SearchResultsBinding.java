/*
 * Declares the view handles and the two bindable variables of the search-results screen, a
 * SearchResultsViewModel and a SearchResultsClickHandler, and leaves the setters to a concrete
 * subclass. The static inflate methods build fragment_search_results through DataBindingUtil and
 * return it as this type. networkErrorStub wraps a ViewStub, so the view behind it does not exist
 * until the stub is inflated. The other handles are ordinary views, available as soon as the
 * binding is constructed.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.search.results.SearchResultsClickHandler;
import com.elvivik.giftregistry.ui.search.results.SearchResultsViewModel;

public abstract class SearchResultsBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final DrawerLayout drawerLayout;
    public final ImageView emptyStateImage;
    public final TextView emptyStateText;
    public final FloatingActionButton filterButton;
    public final FrameLayout filterMenuContainer;
    public final ProgressBar progressBar;
    /**
     * The subclass setters write these fields and also mark the change for the next rebind; no
     * getter is exposed for either one.
     */
    protected SearchResultsViewModel searchResultItem;
    protected SearchResultsClickHandler searchResultsHandler;
    public final ViewStubProxy networkErrorStub;
    public final RecyclerView resultsList;
    public final Toolbar toolbar;

    protected SearchResultsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar, DrawerLayout drawerLayout, ImageView emptyStateImage, TextView emptyStateText,
            FloatingActionButton filterButton, FrameLayout filterMenuContainer, ProgressBar progressBar,
            ViewStubProxy networkErrorStub, RecyclerView resultsList, Toolbar toolbar) {
        // localFieldCount sets the size of the parent's table of observed objects.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.drawerLayout = drawerLayout;
        this.emptyStateImage = emptyStateImage;
        this.emptyStateText = emptyStateText;
        this.filterButton = filterButton;
        this.filterMenuContainer = filterMenuContainer;
        this.progressBar = progressBar;
        // The stub is held as a proxy, so code can learn when it inflates and read getBinding()
        // after that.
        this.networkErrorStub = networkErrorStub;
        this.resultsList = resultsList;
        this.toolbar = toolbar;
    }

    public abstract void setSearchResultItem(SearchResultsViewModel searchResultItem);

    public abstract void setSearchResultsHandler(SearchResultsClickHandler searchResultsHandler);

    public static SearchResultsBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Convenience overload that uses the default DataBindingComponent.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultsBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, DataBindingComponent bindingComponent) {
        // The cast depends on fragment_search_results being the layout bound to this type.
        return (SearchResultsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_search_results, container, attachToParent, bindingComponent);
    }

}
