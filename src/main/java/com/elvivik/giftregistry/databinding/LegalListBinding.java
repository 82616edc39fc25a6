/*
 * Base binding type for a legal list screen inflated from fragment_legal_list. It exposes the app
 * bar and toolbar views and holds a LegalListPresenter field for the subclass's setViewModel.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.legal.list.LegalListPresenter;

public abstract class LegalListBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    protected LegalListPresenter viewModel;
    
    /**
     * Stores the two views; localFieldCount is forwarded to ViewDataBinding.
     */
    protected LegalListBinding(final android.databinding.DataBindingComponent bindingComponent, final View root,
                               final int localFieldCount, final AppBarLayout appBar, final Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
    }
    
    public static LegalListBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    public static LegalListBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // The cast requires fragment_legal_list to map to a LegalListBinding.
        return (LegalListBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_legal_list, root, attachToRoot, bindingComponent);
    }
    
    /**
     * The layout-specific subclass defines what setting the presenter does; this type only
     * declares the field.
     */
    public abstract void setViewModel(LegalListPresenter viewModel);
    
}
