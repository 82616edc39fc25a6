/*
 * Holds a registry item with its requested and purchased quantities, a most-wanted flag and an
 * optional note for one profile and registry; data-class equality compares all seven fields.
 */
package com.elvivik.giftregistry.data.interactor

import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem

data class UpdateItemRequestParams(val profileId: String,
                                   val registryDetail: RegistryDetail,
                                   val registryItem: RegistryItem,
                                   val requestedQuantity: Int,
                                   val purchasedQuantity: Int,
                                   val mostWanted: Boolean,
                                   val note: String?)
