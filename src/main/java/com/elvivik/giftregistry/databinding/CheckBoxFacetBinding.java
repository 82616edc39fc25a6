/*
 * Holds the public checkbox, title and description views of a facet row, plus the FacetItem a
 * subclass binds into them; the subclass constructor supplies all three views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvivik.giftregistry.view.TightWrapTextView;

public abstract class CheckBoxFacetBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView title;
    public final TightWrapTextView description;
    protected com.elvivik.giftregistry.ui.filter.facet.FacetItem mFacet;

    protected CheckBoxFacetBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , TextView title
        , TightWrapTextView description
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.title = title;
        this.description = description;
    }
}
