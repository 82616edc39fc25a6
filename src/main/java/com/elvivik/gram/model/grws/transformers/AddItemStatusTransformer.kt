/*
 * Turns an add-item response into an AddItemStatus. Success requires an exact, case-sensitive
 * match of the status code, and each returned product is converted by a new
 * RegistryItemTransformer.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.api.grws.response.add.AddItemResponse
import com.elvivik.gram.model.grws.AddItemStatus

object AddItemStatusTransformer {
    private const val ADD_SUCCESS_STATUS_CODE = "2000"

    fun transform(from: AddItemResponse): AddItemStatus {

        val status = from.registries.status_code  == ADD_SUCCESS_STATUS_CODE
        val products = from.registries.products.map {
            RegistryItemTransformer().transform(it)
        }
        return AddItemStatus(status, products)
    }
}
