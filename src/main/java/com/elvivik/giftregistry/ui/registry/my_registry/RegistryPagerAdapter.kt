/*
 * Supplies the three pages of the registry screen, each a RegistryItemListFragment for one
 * RegistryListTab. Positions must match the tab labels set by MyRegistryFragment: 0 items, 1
 * purchased, 2 most wanted.
 */
package com.elvivik.giftregistry.ui.registry.my_registry

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryItemListFragment
import com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryListTab

class RegistryPagerAdapter(
        fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> RegistryItemListFragment.newInstance(RegistryListTab.ITEMS)
            1 -> RegistryItemListFragment.newInstance(RegistryListTab.PURCHASED)
            2 -> RegistryItemListFragment.newInstance(RegistryListTab.MOST_WANTED)
            else -> throw IllegalArgumentException("Unknown my registry tab at position: $position")
        }
    }

    /**
     * Keeps positions within 0 to 2, so the throwing branch in getItem is reached only if this
     * count grows.
     */
    override fun getCount(): Int = 3
}
