/*
 * Shows one tab of registry items in a RecyclerView, chosen by a tab ordinal stored in the
 * fragment arguments. It is the view for an injected RegistryListPresenter, which drives it
 * through the RegistryListView callbacks below. Item taps open the edit screen with request code
 * 21. A delete result coming back from that screen is passed to the host activity so it can offer
 * undo.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.FragmentRegistryItemListBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.edit_item.EditAction
import com.elvivik.giftregistry.ui.edit_item.ItemEvent
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemActivity
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.RegistryItem

class RegistryItemListFragment : BaseFragment(), RegistryListView {

    private var binding: FragmentRegistryItemListBinding? = null
    private lateinit var adapter: RegistryListAdapter

    lateinit var presenter: RegistryListPresenter

    companion object {
        /**
         * The tab is stored as its ordinal, and onCreate turns it back with values(). Both sides
         * therefore depend on the order of RegistryListTab.
         */
        fun newInstance(type: RegistryListTab): RegistryItemListFragment {
            val fragment = RegistryItemListFragment()
            val args = Bundle()
            args.putInt("type", type.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The presenter is lateinit and used here, so it must be assigned before onCreate runs or an
     * exception is thrown. The adapter is built once here from presenter method references, so it
     * outlives recreated views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "type" argument falls back to ordinal 0, the first tab.
        val itemType = arguments!!.getInt("type", 0)
        val tab = RegistryListTab.values()[itemType]
        presenter.showEmptyMessage(tab)
        adapter = RegistryListAdapter(
            presenter::onItemClicked,
            presenter::onExternalItemClicked,
            presenter::onReplaceClicked)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // A new binding is inflated for each view. onDestroyView clears it, which is why later
        // callbacks reach it through binding?.
        binding = FragmentRegistryItemListBinding.inflate(inflater, container, false)
        presenter.attachView(this)

        // set divider
        val dividerColor = ContextCompat.getColor(context!!, R.color.stroke_gray)
        val dividerHeight = context!!.resources.getDimensionPixelSize(R.dimen.my_registry_divider_size)
        val decoration = ColorDividerDecoration(dividerColor, dividerHeight)
        binding!!.list.layoutManager = LinearLayoutManager(context)
        binding!!.list.addItemDecoration(decoration)
        binding!!.list.adapter = adapter
        // Pull-to-refresh only asks the presenter to refresh. The spinner is stopped later through
        // setLoading.
        binding!!.swipeRefresh.setOnRefreshListener {
            presenter.refresh()
        }
        binding!!.swipeRefresh.setColorSchemeResources(R.color.bullseye_red)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called once per created view, not on every resume of the fragment.
        presenter.onResume()
        binding!!.executePendingBindings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // received edit item result (request code 21, RESULT_OK)
        if (requestCode == 21 && resultCode == -1 && data != null) {
            // The result type arrives as an EditAction ordinal. A missing extra reads as ordinal
            // 0.
            val editAction = EditAction.values()[data.getIntExtra("edit_result_type", 0)]

            // offer undo if item was deleted
            if (EditAction.DELETE == editAction) {
                val result = data.getParcelableExtra<ItemEvent.ItemDeleted>("edit_result")
                // A delete result assumes the host is a RegistryHomeActivity; the cast throws
                // otherwise.
                val hostActivity = getHostActivity() as RegistryHomeActivity
                hostActivity.showDeleteConfirmation(R.string.edit_item_delete_confirmation,
                    R.string.undo,
                    result.registryItem,
                    result.deleteDelay)
            }
        }
    }

    override fun showItems(items: List<Pair<String, List<RegistryItem>>>, externalItems: List<ExternalItem>) {
        adapter.updateItems(items, externalItems)
    }

    override fun showEmptyState(model: EmptyStateViewModel) {
        // Once the view is destroyed the binding is null and the empty state is dropped.
        binding?.setViewModel(model)
    }

    override fun navigateToItem(registryId: String, registryItem: RegistryItem) {
        context?.let { context ->
            startActivityForResult(RegistryEditItemActivity.intentBuilder
                .createRegistryItemIntent(context, registryId, registryItem), 21)
        }
    }

    override fun navigateToExternalItem(registryId: String, externalItem: ExternalItem) {
        context?.let { context ->
            startActivityForResult(RegistryEditItemActivity.intentBuilder
                .createExternalItemIntent(context, registryId, externalItem), 21)
        }
    }

    override fun showReplaceItem(item: RegistryItem) {
        // Only "ITEMGOINGAWAY" gets the going-away text. Any other alert, null included, gets the
        // discontinued text.
        val message =
            when (item.itemAlert) {
                "ITEMGOINGAWAY" -> R.string.item_going_away_body
                else -> R.string.item_discontinued_body
            }

        // Showing a DialogFragment after state is saved throws IllegalStateException. Here the
        // dialog is dropped rather than queued.
        if (!isStateSaved) {
            fragmentManager?.let { fm ->
                val replaceDialogFragment = ReplaceItemDialogFragment.newInstance(message)
                replaceDialogFragment.showDialog(fm)
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        binding?.swipeRefresh?.isRefreshing = loading
    }

    override fun showError() {
        // If there is no host activity or no snackbar, nothing is shown.
        getHostActivity()?.makeSnackbar(R.string.my_registry_refresh_failed, Snackbar.LENGTH_LONG)?.show()
    }

    override fun setInStore(inStore: Boolean) {
        adapter.inStore = inStore
    }
}
