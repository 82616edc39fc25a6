/*
 * Base binding for a category cell that holds its image and title views. A subclass such as
 * AddItemBinding fills in setViewModel, stores a CategoryItemHandler and pushes the handler's node
 * into these views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.registry.add_item.CategoryItemHandler;

public abstract class AddItemBaseBinding extends ViewDataBinding {

    /**
     * Null until a handler is set, and setViewModel accepts null again later, so subclasses must
     * treat null as having no data.
     */
    protected CategoryItemHandler mViewModel;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    protected AddItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable CategoryItemHandler viewModel);

}
