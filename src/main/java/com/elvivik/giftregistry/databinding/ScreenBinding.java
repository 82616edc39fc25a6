/*
 * Abstract holder for a screen layout with a coordinator, a content frame and a stub proxy, plus
 * one bindable ViewStateObservable. Subclasses store it through setViewModel, and getViewModel
 * returns the protected field.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.elvivik.giftregistry.ui.common.ViewStateObservable;

public abstract class ScreenBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * Its inner binding exists only once the wrapped stub is inflated.
     */
    @NonNull
    public final ViewStubProxy stubProxy;
    protected ViewStateObservable mViewModel;

    protected ScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout content
        , CoordinatorLayout coordinator
        , ViewStubProxy stubProxy
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.coordinator = coordinator;
        this.stubProxy = stubProxy;
    }
    /**
     * Accepts null; getViewModel returns whatever the implementation last stored in mViewModel.
     */
    public abstract void setViewModel(@Nullable ViewStateObservable ViewModel);

    @Nullable
    public ViewStateObservable getViewModel() {
        return mViewModel;
    }

}
