/*
 * Declares the eleven views of a search-result row and the ProductListingRowViewModel variable.
 * The views include an add-to-registry button, a ConstraintLayout barrier, a rating bar and a
 * colour swatch view. SearchResultItemBinding supplies the views from its mapped array and
 * implements the setter and the binding pass. This class only keeps the references, each public,
 * final and set once in the constructor.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Barrier;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.search.results.ProductListingRowViewModel;

public abstract class SearchResultBinding extends ViewDataBinding {

    public final com.elvivik.giftregistry.view.add_to_registry.SmallAddToRegistryButton addButton;

    public final Barrier calloutBarrier;

    public final TextView titleView;

    public final TextView brandView;

    public final android.widget.ImageView imageView;

    public final TextView priceView;

    public final TextView originalPriceView;

    public final TextView saleLabelView;

    public final android.widget.RatingBar ratingBar;

    public final com.elvivik.giftregistry.view.ColorSwatchesView swatchesView;

    public final TextView colorLabel;

    /**
     * Protected so that the subclass setter and its binding pass share it; it stays null until
     * setSearchResult is called.
     */
    protected ProductListingRowViewModel searchResult;

    /**
     * localFieldCount goes straight to ViewDataBinding; the subclass passes 0, since it tracks no
     * observable fields.
     */
    protected SearchResultBinding(DataBindingComponent dataBinding, View root, int localFieldCount, com.elvivik.giftregistry.view.add_to_registry.SmallAddToRegistryButton addButton, Barrier calloutBarrier, TextView titleView, TextView brandView, android.widget.ImageView imageView, TextView priceView, TextView originalPriceView, TextView saleLabelView, android.widget.RatingBar ratingBar, com.elvivik.giftregistry.view.ColorSwatchesView swatchesView, TextView colorLabel) {
        super(dataBinding, root, localFieldCount);
        this.addButton = addButton;
        this.calloutBarrier = calloutBarrier;
        this.titleView = titleView;
        this.brandView = brandView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.saleLabelView = saleLabelView;
        this.ratingBar = ratingBar;
        this.swatchesView = swatchesView;
        this.colorLabel = colorLabel;
    }
}
