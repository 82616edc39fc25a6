/*
 * Hosts the filter drawer's screens in a child container: the overview is added as the base
 * screen, and facet and sort screens are pushed onto the child back stack as the user navigates.
 * Back presses pop that stack one entry at a time, and popAllFilters empties it. Child fragments
 * get their injection through the fragmentInjector exposed by supportFragmentInjector.
 */
package com.elvivik.giftregistry.ui.filter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.FilterDrawerBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.filter.facet.FacetSelectionFragment
import com.elvivik.giftregistry.ui.filter.overview.FilterOverviewFragment
import com.elvivik.giftregistry.ui.filter.sort.SortSelectionFragment
import com.elvivik.gram.model.product.FacetGroup
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * The container that represents the UI shown in the filter drawer.  Shows the filter overview,
 * facet selection and sort selection screens.
 */
class FilterDrawerFragment : BaseFragment(), FilterNavigator, HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    // view binding
    private var binding: FilterDrawerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container id is set here so it is already in place when onViewCreated adds the
        // overview screen.
        childNavigationFragmentManager.setContainerId(R.id.drawer_content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FilterDrawerBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childNavigationFragmentManager.addAsBaseFragment(FilterOverviewFragment())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not keep the destroyed view alive between onDestroyView and
        // the next onCreateView.
        binding = null
    }

    /**
     * popBackStackImmediate returns false when the child back stack is empty, so only then is the
     * back press passed on to the base class.
     */
    override fun consumesBackPress(): Boolean = childFragmentManager.popBackStackImmediate() || super
            .consumesBackPress()

    override fun onFacetGroupSelected(facetGroup: FacetGroup) {
        childNavigationFragmentManager.addFragmentToBackstack(FacetSelectionFragment.newInstance(facetGroup))
    }

    override fun showSortSelection() {
        childNavigationFragmentManager.addFragmentToBackstack(SortSelectionFragment())
    }

    override fun popAllFilters() {
        // pops every entry off the child back stack
        while(childFragmentManager.popBackStackImmediate()) {

        }
    }
}
