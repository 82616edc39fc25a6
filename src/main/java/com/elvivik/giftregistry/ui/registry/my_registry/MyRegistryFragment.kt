/*
 * Runs the registry screen: a view pager backed by RegistryPagerAdapter, linked to a tab layout
 * with custom tab views and a toolbar menu. The injected presenter starts loading in onCreate and
 * is attached in onCreateView once the binding exists. It is detached only in onDestroy, and in
 * between it calls back through the MyRegistryView methods to bind the model, set tab counts,
 * share or show search. The selected tab survives in two ways: through the saved-state bundle and
 * through the selectedTab field, which onDestroyView refreshes so that a rebuilt view reselects
 * the same tab.
 */
package com.elvivik.giftregistry.ui.registry.my_registry

import android.os.Bundle
import android.support.v4.app.ShareCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.giftregistry.databinding.MyRegistryFragmentBinding
import com.elvivik.giftregistry.databinding.TabMyRegistryBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.view2.ViewLocator
import javax.inject.Inject

/**
 * View for [MyRegistryPresenter]
 */
class MyRegistryFragment : BaseFragment(), MyRegistryView {

    /**
     * Must be injected before onCreate runs, because loadRegistry is called there.
     */
    @Inject lateinit var presenter: MyRegistryPresenter

    /**
     * Created once in onCreate and kept when the view is rebuilt, so the pager keeps its page
     * state across view recreation.
     */
    private lateinit var adapter: RegistryPagerAdapter
    /**
     * Non-null only between onCreateView and onDestroyView; callbacks outside that window read it
     * through safe calls and do nothing.
     */
    private var binding: MyRegistryFragmentBinding? = null

    /**
     * -1 means no tab has been recorded yet; onCreateView turns it into 0.
     */
    private var selectedTab = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.loadRegistry()
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        adapter = RegistryPagerAdapter(childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MyRegistryFragmentBinding.inflate(inflater, container, false).apply {

            viewPager.adapter = adapter

            // setupWithViewPager builds one tab per adapter page, so the three tabs exist before
            // the custom views are assigned below.
            tabLayout.setupWithViewPager(viewPager)

            val tabOne = createTabView(inflater, tabLayout, R.string.my_registry_tab_items)
            val tabTwo = createTabView(inflater, tabLayout, R.string.my_registry_tab_purchased)
            val tabThree = createTabView(inflater, tabLayout, R.string.my_registry_most_wanted)

            tabLayout.getTabAt(0)?.customView = tabOne
            tabLayout.getTabAt(1)?.customView = tabTwo
            tabLayout.getTabAt(2)?.customView = tabThree

            toolbar.inflateMenu(R.menu.menu_search)
            toolbar.setOnMenuItemClickListener { item ->
                handleMenuItem(item.itemId)
                true
            }

            // Only on recreation from a bundle, which overrides any value kept from onDestroyView;
            // a missing key gives -1.
            savedInstanceState?.let {
                adapter.restoreState(it.getParcelable(KEY_STATE_ADAPTER), RegistryPagerAdapter::class.java.classLoader)

                selectedTab = it.getInt(KEY_SELECTED_TAB, -1)
            }

            // On a first launch nothing is saved, so -1 becomes 0 and the items tab is selected;
            // after a view rebuild without a bundle, a kept value such as 2 reselects the most
            // wanted tab.
            if (selectedTab == -1) selectedTab = 0

            tabLayout.getTabAt(selectedTab)?.select()
        }
        // Attached only after binding is assigned, so presenter callbacks made during attach find
        // a view to update.
        presenter.attachView(this)
        binding!!.setRegistryState(presenter)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        presenter.trackShareTap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_STATE_ADAPTER, adapter.saveState())
        // Uses the live tab position while a view exists, and otherwise keeps the value recorded
        // in onDestroyView.
        binding?.tabLayout?.let { selectedTab = it.selectedTabPosition }
        outState.putInt(KEY_SELECTED_TAB, selectedTab)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Recorded before the binding is dropped, so the next onCreateView can reselect the tab.
        binding?.tabLayout?.let { selectedTab = it.selectedTabPosition }
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * The label is used both as the tab text and, formatted into a description string, as its
     * accessibility description.
     */
    fun createTabView(inflater: LayoutInflater?, root: ViewGroup, labelRes: Int): View {

        val tab = TabMyRegistryBinding.inflate(inflater!!, root, false)

        val label = getString(labelRes)

        tab.labelView.text = label
        tab.labelView.contentDescription = getString(R.string.my_registry_tab_description, label)

        return tab.root
    }

    /**
     * Maps a destination id to a tab index; unknown ids fall back to the first tab, and nothing
     * happens while there is no view.
     */
    override fun onNavigate(destination: NavigationDestination) {
        when {
            binding != null -> {
                when (destination.destinationId) {
                    R.id.nav_tab_destination_total_items -> binding!!.tabLayout.getTabAt(0)?.select()
                    R.id.nav_tab_destination_most_purchased -> binding!!.tabLayout.getTabAt(1)?.select()
                    R.id.nav_tab_destination_most_wanted -> binding!!.tabLayout.getTabAt(2)?.select()
                    else -> binding!!.tabLayout.getTabAt(0)?.select()
                }
            }
        }
    }

    fun handleMenuItem(itemId: Int) {
        when (itemId) {
            R.id.search -> presenter.onRefresh()
        }
    }

    override fun bindModel(model: RegistryViewModel) {
        binding?.setRegistryPresenter(model)
    }

    /**
     * Posted to the UI thread, so it may be called from any thread; with no host activity the
     * update is dropped. For counts 12, 3 and 5, tabs 0, 1 and 2 show "12", "3" and "5".
     */
    override fun updateTabCounts(itemCount: Int, purchasedCount: Int, mostWantedCount: Int) {
        val activity = getHostActivity()
        val runnable = Runnable {
            binding?.tabLayout?.let {
                it.getTabAt(0)?.text = itemCount.toString()
                it.getTabAt(1)?.text = purchasedCount.toString()
                it.getTabAt(2)?.text = mostWantedCount.toString()
            }
        }

        activity?.runOnUiThread(runnable)
    }

    override fun setupShareMenu() {
        // Without a view the locator is null, so showSearch receives null.
        val locator = binding?.toolbar?.let { ViewLocator(it, R.id.search) }
        getHostActivity()?.showSearch(locator?.getTopCenter())
    }

    /**
     * Does nothing without a context, and starts the chooser only when some activity can handle
     * it.
     */
    override fun share(subject: ResourceText, shareMessage: ResourceText) {
        context?.let {
            val intent = ShareCompat.IntentBuilder.from(activity)
            intent.setType("text/plain")
            intent.setSubject(subject.resolveString(it))
            intent.setText(shareMessage.resolve(it))
            val chooser = intent.createChooserIntent()
            if (chooser.resolveActivity(activity?.packageManager) != null) {
                startActivity(chooser)
            }
        }
    }

    companion object {
        private const val KEY_STATE_ADAPTER = "state_adapter"
        private const val KEY_SELECTED_TAB = "state_selected_tab"

        fun create(): MyRegistryFragment {
            return MyRegistryFragment()
        }
    }
}
