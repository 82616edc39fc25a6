/*
 * Abstract holder for a color-variation swatch. It keeps the circular swatch, the overlay, the
 * checkmark, the unavailable mark and the ColorDimensionViewModel a subclass binds into them. The
 * views arrive through the constructor and are then fixed for the life of the binding.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.elvivik.giftregistry.view.CircularImageView;
import com.elvivik.giftregistry.view.variation.ColorDimensionViewModel;

public abstract class VariationItemBaseBinding extends ViewDataBinding {
    public final View overlay;
    public final CircularImageView swatch;
    public final ImageView checkmark;
    public final ImageView unavailableMark;
    /**
     * Set by a subclass when a variation is bound and read during its binding pass; null before
     * that.
     */
    protected ColorDimensionViewModel mVariation;

    protected VariationItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , View overlay
        , CircularImageView swatch
        , ImageView checkmark
        , ImageView unavailableMark
    ) {
        super(bindingComponent, root, localFieldCount);
        this.overlay = overlay;
        this.swatch = swatch;
        this.checkmark = checkmark;
        this.unavailableMark = unavailableMark;
    }
}
