/*
 * Operations the registry navigation screen offers its presenter for switching between loading,
 * content, items, overview and share states and for selecting tabs.
 */
package com.elvivik.giftregistry.ui.registry

import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.gram.model.grws.RegistryDetail

interface RegistryNavigationView {
    fun showLoading()
    fun showOverview()
    fun showItems()
    fun showShareOptions()
    fun showRegistryDetail(registryDetail: RegistryDetail)
    fun showContent()
    fun selectTab(tab: Int, destination: NavigationDestination? = null)
}
