/*
 * Shows one facet group's facets in a list and passes selections to the presenter. The group label
 * travels in the fragment arguments and is handed to the presenter in onCreate. The presenter is
 * attached with the view, subscribed between onStart and onStop, and detached when the view is
 * destroyed. showFacetType picks the adapter, so showFacets and showSelectedFacets have no effect
 * until that call has created one.
 */
package com.elvivik.giftregistry.ui.filter.facet

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.data.model.SortType
import com.elvivik.giftregistry.databinding.FacetSelectionBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.gram.model.product.Facet
import com.elvivik.gram.model.product.FacetGroup

/**
 * Fragment that displays the facets of a single facet group for selection.
 */
class FacetSelectionFragment : BaseFragment(), FacetSelectionView {

    companion object {
        private const val FACET_LABEL = "group_label"

        /**
         * Returns a new instance of a FacetSelectionFragment.
         *
         * @param group the facet group to view and select.
         * @return the [FacetSelectionFragment].
         */
        fun newInstance(group: FacetGroup) = FacetSelectionFragment().also {
            it.arguments = Bundle().apply {
                putString(FACET_LABEL, group.label)
            }
        }
    }

    private var binding: FacetSelectionBinding? = null
    private var adapter: FacetListAdapter? = null
    /**
     * Must be assigned before onCreate runs, because onCreate writes groupLabel to it.
     */
    lateinit var presenter: FacetFilterPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fail on the non-null assertion, and arguments without the label throw
        // IllegalArgumentException.
        presenter.groupLabel = (arguments!!.run {
            getString(FACET_LABEL) ?: throw IllegalArgumentException("FacetSelectionFragment requires a facet group argument")
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FacetSelectionBinding.inflate(inflater, container, false)

        presenter.attach(this)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.setActions(presenter)
    }

    override fun onStart() {
        super.onStart()

        presenter.subscribe()
    }

    override fun onStop() {
        super.onStop()

        presenter.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        // Cleared so that later presenter callbacks skip the binding through their safe calls.
        binding = null
    }

    override fun showFacetModel(model: FacetGroupViewModel) {
        binding?.setFacet(model)
    }

    override fun showFacets(facets: List<Facet>) {
        adapter?.let { adapter ->
            adapter.facets = facets
        }
    }

    override fun close() {
        getHostActivity()?.onBackPressed()
    }

    override fun showSelectedFacets(facets: Set<String>) {
        adapter?.let { adapter ->
            adapter.setSelectedIds(facets)
        }
    }

    override fun showFacetType(type: SortType) {
        // Category groups use a radio adapter that ignores the checked flag and sets the category,
        // while basic and rating groups report each toggle to setFacetChecked.
        adapter = when (type) {
            SortType.BASIC -> FacetSelectionAdapter(presenter::setFacetChecked)
            SortType.RATING -> FacetRatingAdapter(presenter::setFacetChecked)
            SortType.CATEGORY -> FacetRadioAdapter { facet, _ -> presenter.setCategory(facet) }
        }

        // Does nothing once the view is gone; otherwise it attaches a linear layout manager and
        // the new adapter and turns off change animations, so rows refreshed by notifyItemChanged
        // update without a change animation.
        binding?.let {
            it.facets.apply {
                val llm = LinearLayoutManager(this@FacetSelectionFragment.context)
                layoutManager = llm
                adapter = this@FacetSelectionFragment.adapter

                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
        }
    }
}
