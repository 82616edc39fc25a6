/*
 * Commands the auth presenter gives its view: show or hide loading, start the duplicate-registry
 * check, show a found duplicate of each kind, or open event details.
 */
package com.elvivik.giftregistry.auth.fragment

import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistrySummary

interface AuthHelperView {

    fun showDuplicateCheck()

    fun showLoading()

    fun hideLoading()

    fun showPrimaryDuplicate(registry: RegistrySummary)

    fun showEventDetails(registryDetail: RegistryDetail)

    fun showSingleDuplicate(registry: RegistrySummary)

    fun showGenericDuplicates(type: RegistryType, registries: List<RegistrySummary>)
}
