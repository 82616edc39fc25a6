/*
 * Abstract binding for the fragment_registry_item_list layout. It holds two text views, the list
 * and the swipe-refresh container, plus one variable of type EmptyStateViewModel. The static
 * inflate overloads pass the layout to DataBindingUtil, whose concrete binding fills the final
 * view fields through the protected constructor. mViewModel is written by the subclass's
 * setViewModel and read back by getViewModel, so it stays null until a model is bound.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.my_registry.list.EmptyStateViewModel;

public abstract class FragmentRegistryItemListBinding extends ViewDataBinding {
    // region Fields
    protected EmptyStateViewModel mViewModel;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    // endregion

    // region Protected Constructors

    protected FragmentRegistryItemListBinding(final DataBindingComponent bindingComponent,
                                              final View root,
                                              final int localFieldCount,
                                              @NonNull final TextView title,
                                              @NonNull final TextView subtitle,
                                              @NonNull final RecyclerView list,
                                              @NonNull final SwipeRefreshLayout swipeRefresh) {
        // localFieldCount is the number of observer slots; the subclass passes 1 and uses slot 0
        // for the view model.
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentRegistryItemListBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup root,
                                                          final boolean attachToRoot) {
        // Delegates with the library's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegistryItemListBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup root,
                                                          final boolean attachToRoot,
                                                          @Nullable final DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and may be null.
        return DataBindingUtil.<FragmentRegistryItemListBinding>inflate(inflater, R.layout.fragment_registry_item_list, root, attachToRoot, bindingComponent);
    }

    // endregion

    // region Methods

    public abstract void setViewModel(@Nullable EmptyStateViewModel viewModel);
    // endregion

    public EmptyStateViewModel getViewModel() {
        // Returns null until setViewModel stores a model, and again after it is called with null.
        return mViewModel;
    }
}
