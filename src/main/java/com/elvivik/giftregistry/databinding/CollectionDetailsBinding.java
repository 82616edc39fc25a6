/*
 * Abstract holder for the collection-details fragment's views (app bar, content layout, list, a
 * stub for lazily inflated content and a toolbar) and two bindable variables set through abstract
 * setters. The inflate overloads hand the layout id to DataBindingUtil, which builds the binding
 * and returns it under this type. CollectionDetailsLoadingBinding further down extends it and
 * fills in the setters.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.collectiondetail.CollectionPresenter;
import com.elvivik.giftregistry.ui.collectiondetail.CollectionViewModel;

public abstract class CollectionDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Wraps a ViewStub; its inner binding exists only once the stub is inflated, which is why the
     * subclass checks it for null before using it.
     */
    @NonNull
    public final ViewStubProxy loadingStub;
    @NonNull
    public final Toolbar toolbar;
    /**
     * No getters are declared for these two fields; the subclass reads them directly.
     */
    protected CollectionPresenter collectionItem;
    protected CollectionViewModel mViewModel;

    protected CollectionDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar
        , ConstraintLayout contentLayout
        , RecyclerView recyclerView
        , ViewStubProxy loadingStub
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.loadingStub = loadingStub;
        this.toolbar = toolbar;
    }
    public abstract void setCollectionItem(@Nullable CollectionPresenter CollectionItem);
    public abstract void setViewModel(@Nullable CollectionViewModel ViewModel);

    @NonNull
    public static CollectionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so both overloads end in the same DataBindingUtil call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CollectionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, builds its binding and returns it; the cast narrows
        // that to this type.
        return (CollectionDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_collection_details, root, attachToRoot, bindingComponent);
    }

}
