/*
 * Commands the presenter uses to drive the dialog: bind, deliver a product, close.
 */
package com.elvivik.giftregistry.ui.scan.result.select_variation

import com.elvivik.gram.model.product.ProductDetail

interface SelectVariationView {
  fun bindViewModel(model: SelectVariationViewModel)
  fun showProduct(productDetail: ProductDetail)
  fun dismissView()
}
