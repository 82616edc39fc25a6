/*
 * Base for bindings whose only variable is a click listener; it declares no views and leaves
 * storing clickListener to the subclass's setter.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ClickBaseBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;

    protected ClickBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
