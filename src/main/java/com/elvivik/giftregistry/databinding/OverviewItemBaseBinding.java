/*
 * Abstract holder for a filter-group overview row. It keeps the close button, the title, the icon,
 * the count text and the FilterGroupItem the subclass binds into them.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.filter.overview.FilterGroupItem;

public abstract class OverviewItemBaseBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final TextView titleText;
    public final ImageView iconView;
    public final TextView countText;
    /**
     * Set by the subclass's setOverview and read only during its binding pass; null until then.
     */
    protected FilterGroupItem mOverview;

    protected OverviewItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageButton closeButton
        , TextView titleText
        , ImageView iconView
        , TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.iconView = iconView;
        this.countText = countText;
    }
}
