/*
 * Names the event "Product Detail Screen Load". The product and in-store flag are public
 * data-class fields, and getAttributes returns null.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.gram.model.product.ProductDetail

data class ProductDetailScreenLoadEvent(
  val productDetail: ProductDetail,
  val inStore: Boolean
) : EventData {

  override fun getName(): String = "Product Detail Screen Load"

  override fun getAttributes() = null
}
