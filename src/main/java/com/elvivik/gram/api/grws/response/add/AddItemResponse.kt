/*
 * Nests a status code and a list of registry item responses under registries.
 */
package com.elvivik.gram.api.grws.response.add

import com.elvivik.gram.api.grws.response.registrydetail.item.RegistryItemResponse

data class AddItemResponse(val registries: AddItemResponseRegistries) {
    data class AddItemResponseRegistries(val status_code: String, val products: List<RegistryItemResponse>)
}
