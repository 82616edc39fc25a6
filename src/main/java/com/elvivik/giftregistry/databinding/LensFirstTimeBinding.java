/*
 * Declares the binding for the first-time lens dialog layout. It holds three included item
 * bindings, each registered as contained by this one, and static inflate helpers that build the
 * layout without a parent view.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.elvivik.GuestRegistry.R;

public abstract class LensFirstTimeBinding extends ViewDataBinding {
    public final ItemDetailBaseBinding frameItem;
    public final ItemDetailBaseBinding lightItem;
    public final ItemDetailBaseBinding levelItem;

    protected LensFirstTimeBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            ItemDetailBaseBinding frameItem,
            ItemDetailBaseBinding lightItem,
            ItemDetailBaseBinding levelItem) {
        super(bindingComponent, root, localFieldCount);
        this.frameItem = frameItem;
        setContainedBinding(this.frameItem);
        this.lightItem = lightItem;
        setContainedBinding(this.lightItem);
        this.levelItem = levelItem;
        setContainedBinding(this.levelItem);
    }

    public static LensFirstTimeBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default component from DataBindingUtil; the two-argument form takes an
        // explicit one.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LensFirstTimeBinding inflate(LayoutInflater inflater,
                                               android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the root view
        // itself.
        return (LensFirstTimeBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_lens_first_time, null, false, bindingComponent);
    }
}
