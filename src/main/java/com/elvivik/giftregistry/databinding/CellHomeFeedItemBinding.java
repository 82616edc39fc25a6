/*
 * Abstract binding base for the home feed item cell; it holds the RecentlyPurchasedCellModel that
 * the implementing subclass stores and reads when it binds views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.elvivik.giftregistry.ui.registry.home.feed.RecentlyPurchasedCellModel;

public abstract class CellHomeFeedItemBinding extends ViewDataBinding {
    protected RecentlyPurchasedCellModel viewModel;


    protected CellHomeFeedItemBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
