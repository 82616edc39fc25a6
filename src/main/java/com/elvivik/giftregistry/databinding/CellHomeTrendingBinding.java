/*
 * Declares the binding type for the cell_home_trending layout. It exposes the layout's
 * RecyclerView as a public field and offers static inflate methods that return a ready binding for
 * that layout.
 */
package com.elvivik.giftregistry.databinding;

import com.elvivik.GuestRegistry.R;

public abstract class CellHomeTrendingBinding extends android.databinding.ViewDataBinding {

    /**
     * Assigned once in the constructor from the view that the subclass maps; it is the only view
     * this type exposes.
     */
    public final android.support.v7.widget.RecyclerView trendingItems;
    protected CellHomeTrendingBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView trendingItems
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trendingItems = trendingItems;
    }
    /**
     * Delegates to the four-argument overload, passing the default DataBindingComponent from
     * DataBindingUtil.
     */
    public static CellHomeTrendingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast is valid because DataBindingUtil builds the binding registered for
     * R.layout.cell_home_trending, and that binding is a subclass of this type.
     */
    public static CellHomeTrendingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CellHomeTrendingBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.cell_home_trending, root, attachToRoot, bindingComponent);
    }

}
