/*
 * Supplies the five registry tabs to the saved-state base adapter. The base adapter creates each
 * tab's fragment on first request, and HomeFragment receives the deep link page.
 */
package com.elvivik.giftregistry.ui.registry

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.ui.registry.add_item.AddItemHomeFragment
import com.elvivik.giftregistry.ui.registry.checklist.ChecklistFragment
import com.elvivik.giftregistry.ui.registry.home.HomeFragment
import com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryFragment
import com.elvivik.giftregistry.ui.scan.ScanFragment

class RegistryTabAdapter(fragmentManager: FragmentManager, private val openPage: String?)
    : SavedStateTabAdapter(fragmentManager) {

    /**
     * restoreState reads saved states only for the ids in this list.
     */
    override fun getTabIds(): List<Int> {
        return listOf(R.id.tab_home,
            R.id.tab_my_registry,
            R.id.tab_scan,
            R.id.tab_add_items,
            R.id.tab_checklist)
    }

    /**
     * Any id outside the five tab ids throws, so callers must pass R.id.tab_* values, not bar ids.
     */
    override fun createFragment(tabId: Int): Fragment {
        return when (tabId) {
            R.id.tab_add_items -> AddItemHomeFragment.newInstance()
            R.id.tab_checklist -> ChecklistFragment.newInstance()
            R.id.tab_home -> HomeFragment.newInstance(openPage)
            R.id.tab_my_registry -> MyRegistryFragment.create()
            R.id.tab_scan -> ScanFragment.newInstance()
            else -> throw IllegalArgumentException("Unknown tab ID $tabId")
        }
    }
}
