/*
 * Groups the six values below into one immutable object; as a data class it gets field-based
 * equals, hashCode and copy, and only note may be null.
 */
package com.elvivik.giftregistry.data.interactor

import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.RegistryDetail

data class UpdateExternalItemRequestParams(val profileId: String,
                                           val registryDetail: RegistryDetail,
                                           val item: ExternalItem,
                                           val mostWanted: Boolean,
                                           val note: String?,
                                           val visible: Boolean)
