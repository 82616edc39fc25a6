package com.elvivik.gram.model.product

/**
 * Inventory status for the product.
 */
enum class ProductAvailability {
  DISCONTINUED,
  OUT_OF_STOCK,
  IN_STOCK,
  /**
   * Separate from the other states, which say whether the product is discontinued or in stock.
   */
  UNKNOWN
}
