/*
 * Holds the fields the variation layout displays. Each setter stores its value and notifies data
 * binding so that only views bound to that field refresh. The presenter writes all of them on load
 * and again on each selection event.
 */
package com.elvivik.giftregistry.ui.scan.result.select_variation

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel
import com.elvivik.gram.model.product.ProductDetail

// The numbers passed to notifyPropertyChanged are the generated data binding property ids.
class SelectVariationViewModel(private val product: ProductDetail) : BaseObservable() {
  @get:Bindable
  var title: String = ""
    set(value) {
      field = value
      notifyPropertyChanged(91)
    }

  @get:Bindable
  var imageUrl: String? = null
    set(value) {
      field = value
      notifyPropertyChanged(96)
    }

  @get:Bindable
  var storeInfo: PriceViewModel = PriceViewModel.EmptyPriceViewModel
    set(value) {
      field = value
      notifyPropertyChanged(122)
    }

  @get:Bindable
  var onlineOnly: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(48)
    }

  @get:Bindable
  var variations: ProductVariationViewModel? = null
    set(value) {
      field = value
      notifyPropertyChanged(117)
    }

  @get:Bindable
  var singleProduct: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(78)
    }
}
