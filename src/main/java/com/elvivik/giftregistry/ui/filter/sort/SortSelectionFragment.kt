/*
 * A fragment that shows the sort options list and acts as the presenter's view. onCreate builds
 * the adapter, and onCreateView inflates the binding and attaches the presenter. onViewCreated
 * then hands the binding the presenter and the list. onStart and onStop start and stop the
 * presenter's state subscription, and onDestroyView detaches the presenter and drops the binding.
 * The view callbacks forward to the adapter or close the screen.
 */
package com.elvivik.giftregistry.ui.filter.sort

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.SortSelectionBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.gram.model.product.SortOption
import javax.inject.Inject

class SortSelectionFragment : BaseFragment(), SortSelectionView {

    @Inject lateinit var presenter: SortSelectionPresenter
    private var binding: SortSelectionBinding? = null

    private lateinit var adapter: SortOptionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Row clicks go straight to presenter.sortSelected, so the presenter must already be
        // injected at this point.
        adapter = SortOptionAdapter(presenter::sortSelected)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val sortSelectionBinding = SortSelectionBinding.inflate(inflater, container, false)
        binding = sortSelectionBinding
        // The presenter is attached here, before onStart, so the options it pushes on start reach
        // this fragment.
        presenter.attach(this)

        return sortSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set in onCreateView, which runs just before this, so it is non-null here.
        binding!!.apply {
            setSortHandler(presenter)
            sortOptionsList.layoutManager = LinearLayoutManager(context)
            sortOptionsList.adapter = adapter
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        // Dropped so the fragment does not hold the old view hierarchy after it is destroyed.
        binding = null
    }

    //region View impl

    override fun showOptions(options: List<SortOption>) {
        adapter.setOptions(options)
    }

    override fun showSelection(option: SortOption) {
        adapter.selectOption(option)
    }

    override fun close() {
        // Closes by sending a back press to the host. If there is no host activity, nothing
        // happens.
        getHostActivity()?.onBackPressed()
    }

    //endregion
}
