/*
 * Base binding for a cell that exposes an image view, a title view and a CategoryItemHandler
 * field. It declares no setter, so storing the handler and binding it to the views falls entirely
 * to a subclass.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.registry.add_item.CategoryItemHandler;

public abstract class CellItemBaseBinding extends ViewDataBinding {

    protected CategoryItemHandler mViewModel;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    protected CellItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }

}
