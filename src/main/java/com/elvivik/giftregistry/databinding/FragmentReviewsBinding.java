/*
 * Declares the binding for the fragment_reviews layout. It exposes the app bar, progress bar,
 * list, toolbar and a ViewStubProxy around the error or empty stub, plus a presenter and a
 * ViewState that the concrete class binds. The two variables are protected, with no public
 * getters, and their setters are abstract. The two inflate overloads pass the layout id to
 * DataBindingUtil; the three-argument one supplies the default component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.reviews.ReviewsPresenter;

public abstract class FragmentReviewsBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    /**
     * Wraps a ViewStub. The stub's layout and its binding exist only after inflation, so the
     * concrete class checks isInflated and getBinding before touching them.
     */
    public final ViewStubProxy loadingStub;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * Receives binding variable 181; only a toolbar click reads it.
     */
    protected ReviewsPresenter viewModel;

    /**
     * Receives binding variable 11; its flags decide which of the progress bar, list and stub are
     * visible.
     */
    protected ViewState state;

    protected FragmentReviewsBinding(final DataBindingComponent bindingComponent,
                                     final View root,
                                     final int localFieldCount,
                                     final AppBarLayout appBar,
                                     final ViewStubProxy loadingStub,
                                     final ProgressBar progressBar,
                                     final RecyclerView recyclerView,
                                     final Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.loadingStub = loadingStub;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ReviewsPresenter viewModel);

    public abstract void setState(ViewState state);

    public static FragmentReviewsBinding inflate(final LayoutInflater inflater,
                                                 final ViewGroup parent,
                                                 final boolean attach) {
        // Same as the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentReviewsBinding inflate(final LayoutInflater inflater,
                                                 final ViewGroup parent,
                                                 final boolean attach,
                                                 final DataBindingComponent component) {
        // attach decides whether the inflated root is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_reviews, parent, attach, component);
    }
}
