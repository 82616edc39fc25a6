/*
 * Declares the view handles of the sort-selection screen and its one bindable variable, a
 * SortSelectionPresenter; a concrete subclass implements the setter. The inflate methods build
 * fragment_sort_selection through DataBindingUtil and return it as this type. No model variable is
 * declared, so only the handler is bound.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.filter.sort.SortSelectionPresenter;

public abstract class SortSelectionBinding extends ViewDataBinding {

    public final View dimmedBackground;
    public final Button applyButton;
    public final View dividerView;
    public final RecyclerView sortOptionsList;
    public final TextView headerText;
    public final ImageView closeIcon;
    /**
     * The subclass setter writes this field. It is not passed to the constructor, so it stays null
     * until it is set.
     */
    protected SortSelectionPresenter sortHandler;

    protected SortSelectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View dimmedBackground, Button applyButton, View dividerView, RecyclerView sortOptionsList,
            TextView headerText, ImageView closeIcon) {
        // localFieldCount sets the size of the parent's table of observed objects.
        super(bindingComponent, root, localFieldCount);
        this.dimmedBackground = dimmedBackground;
        this.applyButton = applyButton;
        this.dividerView = dividerView;
        this.sortOptionsList = sortOptionsList;
        this.headerText = headerText;
        this.closeIcon = closeIcon;
    }

    public abstract void setSortHandler(SortSelectionPresenter sortHandler);

    public static SortSelectionBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Convenience overload that uses the default DataBindingComponent.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SortSelectionBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, DataBindingComponent bindingComponent) {
        // The cast depends on fragment_sort_selection being the layout bound to this type.
        return (SortSelectionBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_sort_selection, container, attachToParent, bindingComponent);
    }

}
