/*
 * Base for bindings of the create screen's header. It keeps final references to the app bar, back
 * button and toolbar that a subclass passes in. Storing a CreateFlowActions model and reacting to
 * it are left to the subclass.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.elvivik.giftregistry.ui.create.CreateFlowActions;

public abstract class AbstractCreateBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs; CreateBinding reads it at each tap, so while it is null, taps
     * do nothing.
     */
    protected CreateFlowActions mViewModel;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final Toolbar toolbar;

    protected AbstractCreateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ImageButton backButton
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable CreateFlowActions viewModel);

}
