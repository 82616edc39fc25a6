/*
 * Tracks the selection for one or two product variation dimensions and turns it into dimension
 * view models, availability flags and a stream of qualified products. setProductVariation resets
 * all state and builds one view model per dimension. attach supplies the view and subscribes the
 * two internal subjects, so cell taps only take effect while attached. A tap toggles that
 * dimension's value and sends the products it qualifies to every other dimension, which then
 * recomputes availability. After every change, the products matching all dimensions are
 * intersected and posted to the caller's subject.
 */
package com.elvivik.giftregistry.view.variation

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.product.VariationDimension
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * This sentinel is stored in selectedValues to mean nothing is chosen. Whenever it matches no key
 * of variationProduct, getQualifiedProducts treats it as "all products of the dimension".
 */
private const val NO_SELECTION_STRING = "NO_SELECTION"

class ProductVariationPresenter {

    private var view: ProductVariationView2? = null
    private var selectionSubject: Subject<VariationSelectionState>? = null
    private val variationDimensions = mutableMapOf<String, VariationDimension>()
    private val dimensionViewModels = mutableMapOf<String, ProductVariationDimensionViewModel>()
    /**
     * Holds dimension names in the order dimension1, dimension2, so renderDimensions shows them in
     * that order.
     */
    private val selectedDimensionNames = mutableListOf<String>()
    /**
     * This map keeps insertion order, so its first entry is always dimension1's, which
     * emitQualifiedProducts relies on.
     */
    private val selectedValues = mutableMapOf<String, String>()
    /**
     * These TCINs make a cell unavailable at build time and are stripped again in filterDimension
     * before availability is recomputed.
     */
    private var excludedTcinList: List<String> = emptyList()

    // Stream to listen to any dimension selection changes:
    // First is the Dimension name, Second is the selected attribute value
    private var dimensionSelectSubject = PublishSubject.create<Pair<String, String>>()

    // Stream to listen to filter changes:
    // First is the Dimension name for which the filter is applied,
    // Second is the list of products qualified by the selection of another dimension
    private var filterSubject = PublishSubject.create<Pair<String, List<ProductDetail>>>()

    private val disposables = CompositeDisposable()

    /**
     * Rendering happens here and in setProductVariation, so dimensions appear whichever of the two
     * calls comes last.
     */
    fun attach(presentation: ProductVariationView2) {
        setView(presentation)
        disposables.addAll(
                dimensionSelectSubject.toFlowable(BackpressureStrategy.LATEST).subscribe({ this.onDimensionSelected(it) }, { /* swallow the error silently */ }),
                filterSubject.toFlowable(BackpressureStrategy.LATEST).subscribe({ this.filterDimension(it) }, { /* swallow the error silently */ })
        )
    }

    /**
     * clear() drops the subscriptions but keeps the subjects, so a later attach can subscribe
     * again. Taps made while detached are lost, because PublishSubject does not replay them.
     */
    fun detach() {
        setView(null)
        disposables.clear()
    }

    private fun setView(view: ProductVariationView2?) {
        this.view = view

        view?.let {
            renderDimensions(view)
        }
    }

    /**
     * A null model leaves all state untouched. Otherwise every map is cleared before rebuilding,
     * so nothing from a previous product survives.
     */
    fun setProductVariation(viewModel: ProductVariationViewModel?) {
        viewModel?.let {
            val productVariation = it.productVariation
            excludedTcinList = it.excludedTcinList
            selectionSubject =
                    it.variationSelectionObserver
            selectedDimensionNames.clear()
            variationDimensions.clear()
            dimensionViewModels.clear()
            selectedValues.clear()
            // Maps each color name to the string form of its second component. A missing
            // colorVariation yields an empty map, so every swatch falls back to the product image.
            val colorSwatchMap = it.colorVariation?.associate {
                val (colorName, colorValue) = it.component1() to it.component2().toString()
                Pair(colorName, colorValue)
            } ?: mutableMapOf<String, String>()

            // dimension1 is always added, and dimension2 only when present, so there are one or
            // two dimensions.
            addDimension(productVariation.dimension1, colorSwatchMap, excludedTcinList)
            selectedDimensionNames.add(productVariation.dimension1.variationName)

            productVariation.dimension2?.let { dimension2 ->
                addDimension(dimension2, colorSwatchMap, excludedTcinList)
                selectedDimensionNames.add(dimension2.variationName)
            }

            view?.let {
                renderDimensions(it)
            }
        }
    }

    private fun renderDimensions(view: ProductVariationView2) {
        selectedDimensionNames.forEach { dimensionName ->
            dimensionViewModels[dimensionName]?.let { view.showDimension(it) }
        }
    }

    /**
     * Builds the label by lowercasing and capitalizing the name (e.g. "COLOR" becomes "Color") and
     * formatting it into pdp_variation_label. It then creates one cell per variationProduct entry,
     * all unselected, with an empty selection text.
     */
    fun createDimensionViewModel(
            variationDimension: VariationDimension,
            colorSwatchMap: Map<String, String>,
            variationSelectListener: (String) -> Unit,
            excludedTcinList: List<String>
    ): ProductVariationDimensionViewModel {
        val variationName = variationDimension.variationName
        val dimensionName = ResourceText(R.string.pdp_variation_label, variationName.toLowerCase().capitalize())
        val productVariationCell = mutableListOf<VariationViewModel>()

        // The match ignores case, so "Color" and "color" also get swatch cells.
        if (variationName.equals("COLOR", true)) {
            variationDimension.variationProduct.entries.forEach {
                val (dimensionValue, productDetails) = it.key to it.value
                // first() expects at least one product per value, and the first product's primary
                // image is the cell image.
                val colorImageUrl = productDetails.first().productImage.primaryImage
                val colorCircleImageUrl = colorSwatchMap.get(dimensionValue) ?: colorImageUrl
                // A value stays available if at least one of its products is not excluded, e.g. two
                // products, both excluded, count as unavailable.
                val isAvailable = productDetails.any { !excludedTcinList.contains(it.tcin) }

                productVariationCell.add(
                        ColorDimensionViewModel(
                                dimensionValue,
                                colorImageUrl,
                                colorCircleImageUrl,
                                false,
                                isAvailable,
                                variationSelectListener
                        )
                )
            }
        } else {
            variationDimension.variationProduct.entries.forEach {
                val (dimensionValue, productDetails) = it.key to it.value
                val isAvailable = productDetails.any { !excludedTcinList.contains(it.tcin) }

                productVariationCell.add(
                        ProductVariationGenericDimensionViewModel(
                                dimensionValue = dimensionValue,
                                selected = false,
                                available = isAvailable,
                                selectListener = variationSelectListener)
                )
            }
        }

        return ProductVariationDimensionViewModel(dimensionName, ResourceText(""), productVariationCell)
    }

    /**
     * Each cell's listener captures this dimension's name, so a tap emits e.g. ("SIZE", "9") on
     * dimensionSelectSubject. Every dimension starts as NO_SELECTION.
     */
    private fun addDimension(variationDimension: VariationDimension, colorSwatchMap: Map<String, String>, excludedTcinList: List<String>) {
        // Create the UI model for the dimension and setup the corresponding listeners
        val dimensionViewModel = createDimensionViewModel(
                variationDimension,
                colorSwatchMap,
                { value -> dimensionSelectSubject.onNext(Pair(variationDimension.variationName, value)) },
                excludedTcinList)

        // Store refs for this dimension
        variationDimensions[variationDimension.variationName] = variationDimension
        dimensionViewModels[variationDimension.variationName] = dimensionViewModel
        selectedValues[variationDimension.variationName] = NO_SELECTION_STRING
    }

    /**
     * The order matters: the state is toggled first, so the announcement, the view update, the
     * filter and the emitted products all see the new value.
     */
    private fun onDimensionSelected(selection: Pair<String, String>) {
        timber.log.Timber.d("Dimension $selection")
        val (dimensionName, selectedValue) = selection.first to selection.second
        dimensionViewModels[dimensionName]?.let { dimensionViewModel ->
            updateDimensionSelection(dimensionViewModel, dimensionName, selectedValue)

            // Notify User
            val actionAnnouncement = if (selectedValues[dimensionName] != NO_SELECTION_STRING) {
                ResourceText(R.string.pdp_variation_selected_action, selectedValue)
            } else {
                ResourceText(R.string.pdp_variation_unselected_action, selectedValue)
            }
            view?.showActionAnnouncement(actionAnnouncement)

            // Update UI
            view?.updateDimension(dimensionViewModel)
            // Publish a multicast to filter refresh (for all other dimensions)
            publishFilterExcept(dimensionName)

            // Send the new configuration
            emitQualifiedProducts()
        }
    }

    /**
     * The fold starts from dimension1's product set and intersects every dimension, including
     * dimension1 again. Example: Color=Red gives {A,B}, and an unselected Size gives all of
     * {A,B,C,D}, so the result is {A,B}. It expects at least one entry, because first() fails on
     * an empty map.
     */
    private fun emitQualifiedProducts() {
        selectionSubject?.let {
            val first = selectedValues.entries.first()
            val products = getQualifiedProducts(first.key, first.value, variationDimensions).toSet()
            val results = selectedValues.entries.fold(products) { tot, (dimensionName, dimensionValue) ->
                val products = getQualifiedProducts(dimensionName, dimensionValue, variationDimensions)
                tot.intersect(products)
            }
            it.onNext(VariationSelectionState(selectedValues, results))
        }
    }

    /**
     * Unlike a tap, this sets each value directly without toggling. The value is recorded in
     * selectedValues even when no view model has that name. The combined products are emitted
     * once, after all entries are applied.
     */
    fun applySelectedVariations(selectedVariations: Map<String, String>) {
        selectedVariations.forEach {
            val (dimensionName, selectedValue) = it.key to it.value
            dimensionViewModels[dimensionName]?.let { dimensionViewModel ->
                dimensionViewModel.dimensionCellViewModel.forEach {
                    it.selected = it.dimensionValue == selectedValue
                }

                dimensionViewModel.dimensionSelection = if (selectedValue != NO_SELECTION_STRING) {
                    ResourceText(selectedValue)
                } else {
                    ResourceText("")
                }

                view?.updateDimension(dimensionViewModel)
            }

            selectedValues[dimensionName] = selectedValue

            // Publish a multicast to filter refresh (for all other dimensions)
            publishFilterExcept(dimensionName)
        }
        // Send the new configuration
        emitQualifiedProducts()
    }

    /**
     * An unknown dimension yields an empty list. A value that is not a key, such as NO_SELECTION,
     * yields every product of the dimension flattened together. Example: {Red:[A], Blue:[B]} with
     * NO_SELECTION gives [A, B].
     */
    fun getQualifiedProducts(
            dimensionName: String,
            dimensionValue: String,
            variationDimensionMap: MutableMap<String, VariationDimension>
    ): List<ProductDetail> {
        val qualifiedProducts = variationDimensionMap[dimensionName]?.let {
            if (!it.variationProduct.containsKey(dimensionValue)) {
                // To get all values, collect the total products satisfied by the dimension.
                it.variationProduct.values.flatten()
            } else {
                it.variationProduct[dimensionValue]!!
            }
        } ?: emptyList()

        return qualifiedProducts
    }

    /**
     * Publishes the products qualified by the selection of the given dimension
     * as a filter for all other dimensions.
     */
    private fun publishFilterExcept(dimensionName: String) {
        val selectionValue = selectedValues[dimensionName] ?: NO_SELECTION_STRING

        val qualifiedProducts = getQualifiedProducts(dimensionName, selectionValue, variationDimensions)

        variationDimensions.keys.forEach {
            if (it != dimensionName) {
                filterSubject.onNext(it to qualifiedProducts)
            }
        }
    }

    /**
     * Tapping the already selected value clears it. Example: Red is selected and Red is tapped
     * again, so the value becomes NO_SELECTION and no cell matches, leaving every cell unselected.
     */
    private fun updateDimensionSelection(dimensionViewModel: ProductVariationDimensionViewModel, dimensionName: String, selectedValue: String) {
        // Update the state of the dimension. If already selected, unselect it
        val value = if (selectedValues[dimensionName] == selectedValue) {
            NO_SELECTION_STRING
        } else {
            selectedValue
        }
        selectedValues[dimensionName] = value

        dimensionViewModel.dimensionCellViewModel.forEach { it.selected = it.dimensionValue == value }
        dimensionViewModel.dimensionSelection = if (value != NO_SELECTION_STRING) {
            ResourceText(value)
        } else {
            ResourceText("")
        }
    }

    private fun filterDimension(filter: Pair<String, List<ProductDetail>>) {
        // Excluded TCINs are removed here, so a value whose only qualifying products are excluded
        // turns unavailable.
        val (dimensionName, qualifiedProducts) = filter.first to filter.second.filter { !excludedTcinList.contains(it.tcin) }
        val dimension = variationDimensions[dimensionName]
        val viewModel = dimensionViewModels[dimensionName]

        dimension?.let {
            viewModel?.let {
                updateAvailability(dimension, viewModel, qualifiedProducts)
                view?.updateDimension(viewModel)
            }
        }
    }

    /**
     * A value stays available if any of its products is equal to one in qualifiedProducts.
     * Example: Size 9 holds [A, C] and the filter is [A, B], so it stays available. A cell whose
     * value has no entry in variationProduct is marked unavailable.
     */
    fun updateAvailability(dimension: VariationDimension?, viewModel: ProductVariationDimensionViewModel?, qualifiedProducts: List<ProductDetail>) {
        dimension?.let {
            viewModel?.let {
                val validAttributes = dimension.variationProduct.entries.map {
                    val (dimensionValue, products) = it.key to it.value
                    dimensionValue to products.intersect(qualifiedProducts).isNotEmpty()
                }.toMap()

                it.dimensionCellViewModel.forEach { it.available = validAttributes[it.dimensionValue] ?: false }
            }
        }
    }

    companion object
}
