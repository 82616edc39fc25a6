/*
 * Abstract binding for the recently purchased cell, exposing its RecyclerView and holding a title
 * string for the subclass to bind. Both inflate overloads resolve to DataBindingUtil.inflate with
 * cell_home_recently_purchased, the shorter form using the default binding component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;

public abstract class CellHomeRecentlyPurchasedBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Only the title is a binding variable; the RecyclerView's contents are not bound here and
     * must be supplied through the public field.
     */
    protected String title;


    protected CellHomeRecentlyPurchasedBinding(DataBindingComponent component, View root, int localFieldCount, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static CellHomeRecentlyPurchasedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellHomeRecentlyPurchasedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (CellHomeRecentlyPurchasedBinding) DataBindingUtil.inflate(inflater, R.layout.cell_home_recently_purchased, root, attachToRoot, component);
    }
}
