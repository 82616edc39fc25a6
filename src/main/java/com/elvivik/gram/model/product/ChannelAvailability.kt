package com.elvivik.gram.model.product

/**
 * Represents the allowed fulfillment options for the [com.elvivik.gram.model.product.Product].
 */
enum class ChannelAvailability {
  ONLINE_AND_STORES,
  STORES_ONLY,
  ONLINE_ONLY,
  NOT_AVAILABLE,
  /**
   * Separate from NOT_AVAILABLE, which states that the product has no fulfillment channel.
   */
  UNKNOWN
}
