package com.elvivik.gram.model.product

/**
 * Represents how this particular item is related to other products
 */
enum class ItemType {
  STAND_ALONE,
  VARIATION_PARENT,
  VARIATION_CHILD,
  VARIATION_PARENT_WITHIN_A_COLLECTION,
  COLLECTION_CHILD,
  COLLECTION_PARENT,
  /**
   * Separate from STAND_ALONE, which says the item has no related products.
   */
  UNKNOWN
}
