/*
 * Base binding type for the home screen built from fragment_home. It exposes the feed list,
 * toolbar, confetti view and refresh layout as public final fields, and holds a HomeViewModel and
 * a ViewState that subclass setters store.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.registry.home.HomeViewModel;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class HomeBinding extends ViewDataBinding {
    public final RecyclerView feedList;
    public final Toolbar toolbar;
    public final KonfettiView confettiView;
    public final SwipeRefreshLayout refreshLayout;
    protected HomeViewModel homeViewModel;
    protected ViewState commonViewModel;

    /**
     * Only assigns the views; localFieldCount is forwarded to ViewDataBinding unchanged.
     */
    protected HomeBinding(final android.databinding.DataBindingComponent bindingComponent, final View root,
                          final int localFieldCount, final RecyclerView feedList, final Toolbar toolbar, final KonfettiView confettiView, final SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.feedList = feedList;
        this.toolbar = toolbar;
        this.confettiView = confettiView;
        this.refreshLayout = refreshLayout;
    }

    public static HomeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HomeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // Casts the result of inflating fragment_home, so the layout must map to a HomeBinding for
        // this to succeed.
        return (HomeBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    /**
     * Implemented by the layout-specific subclass, which decides what storing each value does.
     */
    public abstract void setHomeViewModel(HomeViewModel homeViewModel);

    public abstract void setCommonViewModel(ViewState commonViewModel);
}
