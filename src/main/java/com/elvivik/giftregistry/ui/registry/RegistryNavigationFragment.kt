/*
 * Hosts a bottom navigation bar above a child content area and turns bar taps into presenter
 * events. The presenter answers through the view methods (showItems, showLoading and so on), which
 * swap the child fragment through switchToTab. RegistryTabAdapter keeps one fragment per tab and
 * saves the state of tabs that are swapped out. The selected tab and the adapter state go into the
 * saved instance state, and an "open_page" argument is handled once as a deep link. The presenter
 * is attached while the view exists and detached when it is destroyed.
 */
package com.elvivik.giftregistry.ui.registry

import android.os.Bundle
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.giftregistry.databinding.FragmentNavigationBinding
import com.elvivik.giftregistry.extensions.setShiftingMode
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator
import com.elvivik.gram.model.grws.EventType
import com.elvivik.gram.model.grws.RegistryDetail
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import util.logging.Logger

class RegistryNavigationFragment : BaseFragment(), RegistryNavigationView, HasSupportFragmentInjector {
    @Inject lateinit var navigationFragmentManager: FragmentNavigator
    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject lateinit var presenter: RegistryNavigationPresenter

    /**
     * Created in onCreate, so it outlives the view. It is keyed by R.id.tab_* ids, not by the
     * bar's R.id.navigation_* ids.
     */
    private lateinit var adapter: RegistryTabAdapter
    /**
     * Set to null in onDestroyView; the presenter callbacks reach it through ?. so calls with no
     * view leave the bar alone.
     */
    private var binding: FragmentNavigationBinding? = null
    /**
     * Zero means no tab has been shown yet; switchToTab compares against it.
     */
    private var selectedTabId: Int = 0

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here and passed to the adapter so the home tab's fragment gets the deep link page
        // as well.
        val openPage = arguments?.getString("open_page")
        adapter = RegistryTabAdapter(childFragmentManager, openPage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNavigationBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        // Tab fragments are placed into this fragment's own R.id.content through its child
        // manager.
        navigationFragmentManager.setFragmentManager(childFragmentManager)
        navigationFragmentManager.setContainerId(R.id.content)

        presenter.attachView(this)

        // Returning true lets the bar mark the item as selected. Scan still triggers its action
        // but keeps the previous highlight, and unknown ids are ignored.
        val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { menu ->
            when (menu.itemId) {
                R.id.navigation_add_item,
                R.id.navigation_checklist,
                R.id.navigation_home,
                R.id.navigation_my_registry -> {
                    routeNavItem(menu.itemId)
                    true
                }
                R.id.navigation_scan -> {
                    routeNavItem(menu.itemId)
                    false // don't "select" scan
                }
                else -> false
            }
        }

        binding.navigationBar.apply {
            setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        }

        // Restoring the adapter clears its cached fragments and reloads a saved state for every
        // tab id, so tabs are rebuilt lazily from those states.
        savedInstanceState?.apply {
            selectedTabId = getInt("state_selected_tab_id", 0)
            adapter.restoreState(getParcelable("state_adapter"), RegistryTabAdapter::class.java.classLoader)
        }

        // Shifting mode is turned off, and each item view in the bar's first child gets an
        // accessibility delegate.
        with(binding.navigationBar) {
            (getChildAt(0) as BottomNavigationMenuView?)?.setShiftingMode(false)

            (getChildAt(0) as? ViewGroup)?.apply {
                repeat(childCount) {
                    val view = getChildAt(it)
                    ViewCompat.setAccessibilityDelegate(view,
                        BottomNavAccessibilityDelegate(
                        nav = binding.navigationBar,
                        menu = binding.navigationBar.menu))
                }
            }
        }

        when {
            // After a restore only the deep link is handled. On a first creation selectedTabId is
            // still 0, so the presenter loads. A view rebuilt without saved state but with a tab
            // already chosen triggers neither.
            savedInstanceState != null -> showContent()
            selectedTabId == 0 -> presenter.onRefresh()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached before the binding is cleared.
        presenter.detachView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Captures the live state of any added tab fragment together with the stored states of the
        // other tabs.
        outState.putParcelable("state_adapter", adapter.saveState())
        outState.putInt("state_selected_tab_id", selectedTabId)
    }

    override fun consumesBackPress(): Boolean {
        // Elvis binds tighter than &&, so each child counts only if it is visible and is a
        // BaseFragment whose own consumesBackPress is true; null entries count as false.
        return childFragmentManager.fragments.any {
            it?.isVisible ?: false && (it as? BaseFragment)?.consumesBackPress() ?: false
        }
    }

    /**
     * Only forwards the tap. The presenter then picks the tab through the show* callbacks, for
     * example onViewItems leading to showItems and the my-registry tab. The listener passes only
     * the five known ids, so the throw is not reached from a tap.
     */
    private fun routeNavItem(navItem: Int) {
        when (navItem) {
            R.id.navigation_add_item -> presenter.onAddItem()
            R.id.navigation_checklist -> presenter.onShareClicked()
            R.id.navigation_home -> presenter.onRetry()
            R.id.navigation_my_registry -> presenter.onViewItems()
            R.id.navigation_scan -> presenter.onSearchClicked()
            else -> throw IllegalArgumentException("Invalid nav id selected: $navItem")
        }
    }

    /**
     * Translates a bar id into an adapter tab id, for example navigation_checklist to
     * tab_checklist.
     */
    private fun toTabId(navItem: Int): Int {
        return when (navItem) {
            R.id.navigation_add_item -> R.id.tab_add_items
            R.id.navigation_checklist -> R.id.tab_checklist
            R.id.navigation_home -> R.id.tab_home
            R.id.navigation_my_registry -> R.id.tab_my_registry
            R.id.navigation_scan -> R.id.tab_scan
            else -> throw IllegalArgumentException("Invalid nav id selected: $navItem")
        }
    }

    /**
     * tabId here is a bar id. When a destination is given, it is bound to that tab's fragment
     * before the bar selects the item. Setting selectedItemId runs the item as a tap would, so the
     * listener and the presenter run next.
     */
    override fun selectTab(tabId: Int, destination: NavigationDestination?) {
        if (destination != null) {
            val fragment = adapter.getFragment(toTabId(tabId))
            (fragment as? BaseFragment)?.bindState(destination)
        }
        binding?.navigationBar?.apply {
            selectedItemId = tabId
        }
    }

    override fun showContent() {
        // The argument is removed after one use, so a later showContent (for example after a
        // restore) does not repeat it. Unknown page values are only logged and dropped, and
        // "completion_coupon" or "make_return" reload through the presenter instead of selecting a
        // tab.
        arguments?.getString("open_page")?.let {
            when (it) {
                "my_registry" -> selectTab(R.id.navigation_my_registry)
                "scan" -> selectTab(R.id.navigation_scan)
                "checklist" -> selectTab(R.id.navigation_checklist)
                "completion_coupon", "make_return" -> presenter.onRefresh()
            }
            Logger.debug("deep link page $it")
            arguments?.remove("open_page")
        }
    }

    /**
     * tabId is an adapter tab id. Selecting the current tab does nothing. The previous tab is
     * saved while it is still added, before the new fragment replaces it as the base fragment.
     */
    fun switchToTab(tabId: Int) {
        if (selectedTabId != tabId) {
            val prevTab = selectedTabId
            selectedTabId = tabId

            val fragment = adapter.getFragment(tabId)
            adapter.saveFragmentState(prevTab)
            navigationFragmentManager.addAsBaseFragment(fragment)
        }
    }

    /**
     * Presenter outcomes mapped to adapter tab ids, not bar ids.
     */
    override fun showShareOptions() = switchToTab(R.id.tab_add_items)
    override fun showLoading() = switchToTab(R.id.tab_home)
    override fun showOverview() = switchToTab(R.id.tab_checklist)
    override fun showItems() = switchToTab(R.id.tab_my_registry)

    /**
     * The checklist item stays for BABY, COLLEGE and WEDDING registries and is removed for any
     * other type. Removal lasts for this bar, so a later detail of a listed type finds null and
     * shows nothing. Shifting mode is applied again after the menu change.
     */
    override fun showRegistryDetail(registryDetail: RegistryDetail) {
        val item = binding?.navigationBar?.menu?.findItem(R.id.navigation_checklist)

        when (registryDetail.type) {
            EventType.BABY, EventType.COLLEGE, EventType.WEDDING -> item?.isVisible = true
            else -> binding?.navigationBar?.menu?.removeItem(R.id.navigation_checklist)
        }

        binding?.navigationBar?.apply {
            (getChildAt(0) as BottomNavigationMenuView?)?.setShiftingMode(false)
        }
    }

    companion object Factory {
        /**
         * Arguments are always set; "open_page" is added only when openPage is not null.
         */
        fun newInstance(openPage: String?): RegistryNavigationFragment {
            return RegistryNavigationFragment().apply {
                arguments = Bundle().apply {
                    openPage?.let {
                        putString("open_page", openPage)
                    }
                }
            }
        }
    }
}
