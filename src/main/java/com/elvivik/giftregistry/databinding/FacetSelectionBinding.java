/*
 * Declares the view handles and the two bindable variables for the layout
 * R.layout.fragment_facet_selection: a title, an icon, an action button, a list of facets and two
 * dividers. Callers get an instance through either inflate overload, which hands the layout to
 * DataBindingUtil. They then supply a FacetFilterPresenter and a FacetGroupViewModel through the
 * abstract setters, which a concrete subclass implements.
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
import com.elvivik.giftregistry.ui.filter.facet.FacetFilterPresenter;
import com.elvivik.giftregistry.ui.filter.facet.FacetGroupViewModel;

public abstract class FacetSelectionBinding extends ViewDataBinding {
    public final View actionsDivider;

    public final RecyclerView facets;

    public final ImageView icon;

    public final View headerDivider;

    public final Button actionButton;

    public final TextView title;

    protected FacetFilterPresenter actions;

    protected FacetGroupViewModel facet;

    /**
     * Stores the already-found child views passed in by the concrete subclass; localFieldCount
     * tells the base class how many observable slots the subclass will register.
     */
    protected FacetSelectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    View actionsDivider, Button actionButton, TextView title, ImageView icon, RecyclerView facets, View headerDivider) {
        super(bindingComponent, root, localFieldCount);
        this.actionsDivider = actionsDivider;
        this.actionButton = actionButton;
        this.title = title;
        this.icon = icon;
        this.facets = facets;
        this.headerDivider = headerDivider;
    }

    public static FacetSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil picks the concrete binding class from the layout id, so the cast holds only
     * while that layout's generated binding is a subclass of this type.
     */
    public static FacetSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FacetSelectionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_facet_selection, root, attachToRoot, bindingComponent);
    }

    /**
     * Receives the presenter whose applyFilters is invoked when the action button is clicked.
     */
    public abstract void setActions(FacetFilterPresenter actions);

    /**
     * Receives the observable facet group that supplies the title text and icon.
     */
    public abstract void setFacet(FacetGroupViewModel facet);
}
