/*
 * Declares the base data-binding class for a layout built from a FrameLayout and a
 * CoordinatorLayout. The constructor passes the binding component, root view and observed-field
 * count to ViewDataBinding, and keeps both containers as public final fields for callers.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameCoordinatorBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final CoordinatorLayout coordinatorContainer;

    protected FrameCoordinatorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameContainer, CoordinatorLayout coordinatorContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.coordinatorContainer = coordinatorContainer;
    }
}
