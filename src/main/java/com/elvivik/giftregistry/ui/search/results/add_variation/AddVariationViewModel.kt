/*
 * Holds the bindable fields a data-binding layout reads for the add-variation sheet, all written
 * by AddVariationPresenter. Each setter stores its value and then calls notifyPropertyChanged with
 * its own fixed id, so bound views refresh when the presenter changes a field.
 */
package com.elvivik.giftregistry.ui.search.results.add_variation

import android.databinding.BaseObservable
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryViewModel
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel
import com.elvivik.gram.model.product.ProductDetail

class AddVariationViewModel constructor(private val product: ProductDetail) : BaseObservable() {

    var title: String = ""
        set(value) {
            field = value
            // The field is assigned before notifying, so a view that reads the property on
            // notification sees the new value.
            notifyPropertyChanged(91)
        }

    var imageUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(96)
        }

    var viewState: PriceViewModel = PriceViewModel.EmptyPriceViewModel
        set(value) {
            field = value
            notifyPropertyChanged(122)
        }

    var onlineOnly: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(48)
        }

    var variationView: ProductVariationViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(117)
        }

    var addToRegistryModel: AddToRegistryViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(180)
        }
}
