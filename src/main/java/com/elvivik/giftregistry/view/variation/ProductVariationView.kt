/*
 * Hosts the dimension views of a product variation as a vertical list with dividers, and acts as
 * the view for a ProductVariationPresenter. The presenter is attached when this view enters a
 * window and detached when it leaves. Assigning productVariationViewModel or calling
 * setVariationSelections hands the data to the presenter. The view-interface callbacks
 * showDimension, updateDimension and showActionAnnouncement add a child per dimension, rebind an
 * existing child by dimension name, or announce a message.
 */
package com.elvivik.giftregistry.view.variation

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText

class ProductVariationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
    styleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, styleRes),
    ProductVariationView2 {

    /**
     * Keyed by dimension name so updateDimension can rebind the view shown for that dimension. A
     * second showDimension for the same name replaces the entry, and removeAllViews in
     * bindViewModel leaves this map as it is.
     */
    private val dimensionViews = mutableMapOf<ResourceText, DimensionVariationView>()

    var productVariationViewModel: ProductVariationViewModel? = null
        set(value) {
            field = value
            bindViewModel(value)
        }

    var presenter: ProductVariationPresenter = ProductVariationPresenter()

    init {
        orientation = VERTICAL
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.variation_divider)
        dividerPadding = context.resources.getDimensionPixelSize(R.dimen.default_4x_padding_margin)
        // Draws a divider before the first child and between children, with none after the last.
        showDividers = SHOW_DIVIDER_MIDDLE or SHOW_DIVIDER_BEGINNING
    }

    /**
     * attach the view and presenter
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    /**
     * detach the view and presenter
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    /**
     * Pass the variation name and options down to the presenter
     */
    private fun bindViewModel(variation: ProductVariationViewModel?) {
        // Old dimension views are removed before the presenter gets the new model, so the previous
        // dimensions are gone even when the new model is null.
        removeAllViews()
        presenter.setProductVariation(variation)
    }

    fun setVariationSelections(selectedVariations: MutableMap<String, String>) {
        presenter.applySelectedVariations(selectedVariations)
    }

    /**
     * Adds a dimension to the product variation view
     */
    override fun showDimension(viewModel: ProductVariationDimensionViewModel) {
        // Each call creates and appends a new child. Setting viewModel on it binds its cells
        // before it is added.
        DimensionVariationView(context, null)
            .apply {
                this.viewModel = viewModel
                dimensionViews[viewModel.dimensionName] = this
            }
            .also(this::addView)
    }

    /**
     * Updates variation dimension view
     */
    override fun updateDimension(viewModel: ProductVariationDimensionViewModel) {
        // Does nothing when no view was shown for this dimension name.
        dimensionViews[viewModel.dimensionName]?.viewModel = viewModel
    }

    override fun showActionAnnouncement(message: ResourceText) {
        // Resolves the text against this view's context and announces it to accessibility
        // services.
        announceForAccessibility(message.resolveString(context))
    }
}
