/*
 * Combines the tcin and dpci identifiers with description and image types taken from the registry
 * detail item package.
 */
package com.elvivik.gram.api.grws.response.checklist

import com.elvivik.gram.api.grws.response.registrydetail.item.ItemDescription
import com.elvivik.gram.api.grws.response.registrydetail.item.ItemImageInfo

data class ChecklistLastUpdatedItemResponse(val identifiers: ChecklistIdentifierResponse, val description: ItemDescription, val images: ItemImageInfo)
