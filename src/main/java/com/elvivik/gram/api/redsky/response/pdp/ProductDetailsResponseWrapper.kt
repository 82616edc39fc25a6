/*
 * Wraps a list of product detail responses in one value object.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class ProductDetailsResponseWrapper(val products: List<ProductDetailsResponse>)
