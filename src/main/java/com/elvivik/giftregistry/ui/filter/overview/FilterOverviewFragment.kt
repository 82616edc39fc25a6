/*
 * Hosts the filter overview screen and implements FilterOverviewView by forwarding presenter
 * updates to the data binding and the group adapter. The adapter is created in onCreate with
 * presenter callbacks. The presenter is attached when the view is inflated, bound once the view
 * exists, subscribed in onStart, disposed in onStop and detached when the view is destroyed.
 * Because the binding is nulled in onDestroyView, the summary and focus paths use safe calls.
 */
package com.elvivik.giftregistry.ui.filter.overview

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import com.elvivik.giftregistry.databinding.FilterOverviewBinding
import com.elvivik.giftregistry.extensions.isAccessibilityEnabled
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.gram.model.product.Facet
import com.elvivik.gram.model.product.FacetGroup
import javax.inject.Inject

class FilterOverviewFragment : BaseFragment(), FilterOverviewView {

    @Inject lateinit var presenter: FilterOverviewPresenter

    private var binding: FilterOverviewBinding? = null
    private lateinit var adapter: FilterGroupAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the lateinit presenter, so injection must already have happened by this point. The
        // adapter lives as long as the fragment and is reused when the view is recreated.
        adapter = FilterGroupAdapter(presenter::facetGroupClicked, presenter::clearGroup)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FilterOverviewBinding.inflate(inflater, container, false)
        // Attaching here, before onViewCreated, matters because bindView pushes the summary
        // through the view reference, and without it that push does nothing.
        presenter.attachView(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindView must run before the binding is used so that the viewModel is set on it.
        presenter.bindView()
        binding!!.setActions(presenter)
        binding!!.facets.layoutManager = LinearLayoutManager(context)
        binding!!.facets.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart and clearing in onStop means store updates reach the screen only
        // while the fragment is started.
        presenter.subscribe()
    }

    override fun onStop() {
        super.onStop()
        presenter.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released first, so later presenter calls that touch it become no-ops
        // through the safe calls below.
        binding = null
        presenter.detachView()
    }

    override fun showGroups(groups: List<FacetGroup>) {
        // The adapter setter redraws every row.
        adapter.groups = groups
    }

    override fun showSummary(model: FilterOverviewViewModel) {
        binding?.setViewModel(model)
    }

    override fun showSelectedFacets(facets: Set<String>) {
        adapter.selectedFacetIds = facets
    }

    override fun showCategory(facet: Facet?) {
        adapter.selectedCategory = facet
    }

    override fun focusResults() {
        // Does nothing unless accessibility is enabled and the binding still exists.
        context?.takeIf { it.isAccessibilityEnabled }?.let {
            binding?.filterCount?.run {
                postDelayed({
                    requestFocusFromTouch()
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }, 0) // Posted so the focus request runs after the current message
            }
        }
    }
}
