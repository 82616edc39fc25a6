/*
 * Lets other components switch the selected tab, optionally toward a destination.
 */
package com.elvivik.giftregistry.ui.registry

import com.elvivik.giftregistry.data.model.NavigationDestination

interface TabNavigator {
    fun navigateToTab(tab: Int, destination: NavigationDestination? = null)
}
