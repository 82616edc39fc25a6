/*
 * Declares a one-method conversion from a value of type F to a value of type T.
 */
package com.elvivik.gram.model.product.transformers

interface Transformer<F, T> {
    fun transform(from: F): T
}
