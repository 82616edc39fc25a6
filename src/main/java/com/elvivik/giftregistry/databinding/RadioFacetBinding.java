/*
 * Holds the public radio button, title and description views of a facet row, plus the FacetItem a
 * subclass binds into them; the subclass constructor supplies all three views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvivik.giftregistry.view.TightWrapTextView;

public abstract class RadioFacetBinding extends ViewDataBinding {
    public final RadioButton radioButton;
    public final TextView title;
    public final TightWrapTextView description;
    protected com.elvivik.giftregistry.ui.filter.facet.FacetItem mFacet;

    protected RadioFacetBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton
        , TextView title
        , TightWrapTextView description
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.title = title;
        this.description = description;
    }
}
