/*
 * Declares the binding type for the cell_home_visibility_card layout. It has public fields for the
 * icon, title, subtitle, floating action button and action button, a protected HomeCardModel that
 * the concrete subclass reads when binding, and static inflate helpers. setViewModel is abstract,
 * so the subclass marks its dirty flags and requests a rebind whenever the model changes.
 */
package com.elvivik.giftregistry.databinding;

import com.elvivik.GuestRegistry.R;

public abstract class CellHomeVisibilityCardBinding extends android.databinding.ViewDataBinding {

    /**
     * Written only through setViewModel. It may be null, in which case the subclass binds false,
     * null and 0 into the views.
     */
    protected com.elvivik.giftregistry.ui.registry.home.HomeCardModel viewModel;
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    public final android.support.design.widget.FloatingActionButton fab;
    public final android.widget.Button actionButton;
    public final android.widget.TextView subtitle;
    protected CellHomeVisibilityCardBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView title
        , android.support.design.widget.FloatingActionButton fab
        , android.widget.Button actionButton
        , android.widget.TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.fab = fab;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
    }
    /**
     * The implementation stores the model and schedules a rebind; view values are applied later in
     * executeBindings, not inside this call.
     */
    public abstract void setViewModel(com.elvivik.giftregistry.ui.registry.home.HomeCardModel viewModel);
    public static CellHomeVisibilityCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CellHomeVisibilityCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.cell_home_visibility_card with the given component and casts the
        // result to this type.
        return (CellHomeVisibilityCardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.cell_home_visibility_card, root, attachToRoot, bindingComponent);
    }

}
