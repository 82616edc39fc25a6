/*
 * Hosts the add-item flow inside its own child container and decides which base screen that
 * container starts with. In onCreateView it points the injected FragmentNavigator at the child
 * fragment manager and the container, then attaches the presenter. On a fresh start, onViewCreated
 * asks the presenter to choose, and the presenter calls back into showCustomCategories or
 * showCategoryListing. The initial-load flag set in onCreate must be in place before that call.
 * Back presses first unwind the child back stack, and only the gift guide destination is routed.
 */
package com.elvivik.giftregistry.ui.registry.add_item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.giftregistry.databinding.AddItemHomeFragmentBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.gift_guide.GiftGuideFragment
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator
import com.elvivik.giftregistry.ui.registry.add_item.custom.CustomCategoryFragment
import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragment

import javax.inject.Inject

class AddItemHomeFragment : BaseFragment(), AddItemHomeView {

    @Inject
    lateinit var navigationFragmentManager: FragmentNavigator
    @Inject
    lateinit var presenter: AddItemHomePresenter

    private var binding: AddItemHomeFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initialLoad is true only when there is no saved state, so a recreated fragment does not
        // add a second base screen over the restored ones.
        presenter.setInitialLoad(null == savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = AddItemHomeFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        // Both navigator setters must run before the presenter callbacks in onViewCreated, which
        // add fragments through this navigator.
        navigationFragmentManager.setFragmentManager(childFragmentManager)
        navigationFragmentManager.setContainerId(R.id.add_item_home_container)
        // Attaching here, before onViewCreated, ensures showInitialCategories has a view to call
        // back into.
        presenter.attach(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For the initial view creation, check to see if we should show the custom category or category
        // listing view
        if (null == savedInstanceState) {
            presenter.showInitialCategories()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After detach the presenter's view is null, so its callbacks do nothing until the next
        // attach.
        presenter.detach()
        binding = null
    }

    /**
     * Returns true only when a child fragment was popped; with an empty child stack it returns
     * false and leaves the press to the caller.
     */
    override fun consumesBackPress() = childFragmentManager.popBackStackImmediate()

    override fun onNavigate(destination: NavigationDestination) {
        // Only the gift guide destination is handled; any other id is ignored.
        when (destination.destinationId) {
            R.id.nav_destination_gift_guide -> {
                navigationFragmentManager.addFragmentToBackstack(GiftGuideFragment())
            }
            // no other navigation actions supported
            else -> {
            }
        }
    }

    override fun showCustomCategories() {
        val fragment = CustomCategoryFragment.newInstance()
        navigationFragmentManager.addAsBaseFragment(fragment)
    }

    override fun showCategoryListing(browseCategoryType: String, title: String) {
        // The listing uses the browse type as its category id, with an empty hierarchy. It shows
        // as a list, without the up button.
        val fragment = CategoryListingFragment.newInstance(browseCategoryType, title, browseCategoryType,
            emptyList(), showAsList = true, hideUpButton = true)
        navigationFragmentManager.addAsBaseFragment(fragment)
    }

    companion object {
        fun newInstance(): AddItemHomeFragment {
            return AddItemHomeFragment()
        }
    }
}
