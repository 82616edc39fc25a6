/*
 * Edit screen for a registry item: it reads the registry id and item from its arguments, starts
 * the presenter with them, and lets the presenter drive the view through the ItemEditDisplay
 * callbacks. The presenter's lifecycle is paired with the fragment's: attach in onCreateView and
 * detach in onDestroyView, subscribe in onStart and unsubscribeItemAdd in onStop, and
 * unsubscribeDetail in onDestroy. Wanted and purchased quantity indexes, the most-wanted flag and
 * the note are saved from the bound view model and fed back through updateEditFields after
 * recreation. Note edits go through RegistryItemNoteDialogFragment, which reports to onSave
 * because this fragment is its target.
 */
package com.elvivik.giftregistry.ui.edit_item

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.FragmentEditItemBinding
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerActivity
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.RegistryItem
import javax.inject.Inject

class RegistryEditItemFragment : BaseFragment(), RegistryItemNoteDialogFragment.NoteDialogListener, ItemEditDisplay {

    companion object {
        @JvmField
        val factory = FragmentFactory()
    }

    @Inject
    lateinit var presenter: RegistryEditItemPresenter
    @Inject
    lateinit var editItemNavigator: ItemEditCallback

    private var binding: FragmentEditItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from FragmentFactory.newInstance, and a missing item throws
        // IllegalArgumentException.
        val registryId = arguments!!.getString("arg_registry_id")
        val registryItem = arguments!!.getParcelable<RegistryItem>("arg_registry_item")
                ?: throw IllegalArgumentException("Missing required registry item argument")
        val accessibilityManager = (context!!.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
        // Longer wait while accessibility services are enabled
        val timeout = if (accessibilityManager.isEnabled) 8000L else 4000L
        // With any accessibility service on, init receives 8000 ms; otherwise it receives 4000 ms.
        presenter.init(registryId, registryItem, timeout)
        // Applied after init, so the restored edits reach a presenter that already has the item.
        if (savedInstanceState != null) {
            val wantedIndex = savedInstanceState.getInt("save_state_wanted_quantity_index")
            val purchasedIndex = savedInstanceState.getInt("save_state_purchased_quantity_index")
            val note = savedInstanceState.getString("save_state_note", null)
            // This key is spelled the same way as in onSaveInstanceState, and both must change
            // together.
            val mostWanted = savedInstanceState.getBoolean("save_sate_most_wanted")
            presenter.updateEditFields(wantedIndex, purchasedIndex, mostWanted, note)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val edit = FragmentEditItemBinding.inflate(inflater, container, false)
        binding = edit
        edit.setPresenter(presenter)
        // Attached once the binding exists. Display methods that touch the binding use safe calls,
        // so they do nothing after onDestroyView clears it.
        presenter.attach(this)
        return edit.root
    }

    override fun onStart() {
        super.onStart()
        presenter.subscribe()
    }

    override fun onStop() {
        super.onStop()
        presenter.unsubscribeItemAdd()
    }

    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.unsubscribeDetail()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val viewModel = binding?.viewModel
        // With no bound view model, the defaults 0, 0, false and a null note are saved, and
        // onCreate restores them as they are.
        val wantedQuantitySelectorIndex = viewModel?.quantitySelectorModel?.addedQuantity ?: 0
        val purchasedQuantitySelectorIndex = viewModel?.purchasedSelectorModel?.addedQuantity ?: 0
        val isMostWanted = viewModel?.isMostWanted == true
        val desiredNote = viewModel?.notesViewModel?.note
        outState.putInt("save_state_wanted_quantity_index", wantedQuantitySelectorIndex)
        outState.putInt("save_state_purchased_quantity_index", purchasedQuantitySelectorIndex)
        outState.putBoolean("save_sate_most_wanted", isMostWanted)
        outState.putString("save_state_note", desiredNote)
    }

    override fun onSave(note: String) {
        presenter.onEditNoteNotes(note)
    }

    override fun onCancel() {}

    override fun showLoading() {
        editItemNavigator.onCancel()
    }

    /**
     * Edit results go to the injected ItemEditCallback rather than straight to a known activity.
     */
    override fun showEditAction(resultType: EditAction, editResult: ItemEvent) {
        editItemNavigator.onItemEdited(resultType, editResult)
    }

    override fun showTitle(tcin: String) {
        context?.let { startActivity(ProductDetailContainerActivity.Launcher.createIntent(it, tcin, AddItemMethod.MY_REGISTRY)) }
    }

    override fun showSnackbar(url: String) {
        context?.let {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            // Opens the URL with ACTION_VIEW, leaving the system to pick the app that handles it.
            browserIntent.data = Uri.parse(url)
            startActivity(browserIntent)
        }
    }

    override fun bindViewModel(viewModel: ItemEditViewModel) {
        binding?.setViewModel(viewModel)
    }

    override fun showWarning(note: String) {
        val fragment = RegistryItemNoteDialogFragment.factory.newInstance(note)
        // Setting this fragment as the target is what lets the dialog find its NoteDialogListener
        // and call onSave here.
        fragment.setTargetFragment(this, 0)
        fragment.showDialog(fragmentManager)
    }

    override fun showMessage(message: ResourceText) {
        context?.let {
            // A null resolved string falls back to empty text rather than skipping the snackbar.
            getHostActivity()?.makeSnackbar(message.resolveString(it) ?: "", Snackbar.LENGTH_SHORT)?.show()
        }
    }

    override fun showExtras(selectedVariations: Map<String, String>) {
        // Pending bindings run first so productVariationView reflects the current view model
        // before the selections are applied. The map is copied into a mutable one for the view.
        binding?.executePendingBindings()
        binding?.productVariationView?.setVariationSelections(selectedVariations.toMutableMap())
    }

    override fun showNote(itemTitle: String) {
        val itemName: String
        // Strips markup from the title. For "<b>Mug</b>", the snackbar reads the add_item_success
        // text followed by ": Mug". The flag-taking fromHtml exists from API 24 (N), and older
        // versions use the deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            itemName = Html.fromHtml(itemTitle, Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            @Suppress("DEPRECATION")
            itemName = Html.fromHtml(itemTitle).toString()
        }
        getHostActivity()?.makeSnackbar(getText(R.string.add_item_success).toString() + ": " + itemName, Snackbar.LENGTH_SHORT)?.show()
    }

    class FragmentFactory {
        fun newInstance(registryId: String, registryItem: RegistryItem): RegistryEditItemFragment {
            return RegistryEditItemFragment().apply {
                this.arguments = Bundle().apply {
                    putString("arg_registry_id", registryId)
                    putParcelable("arg_registry_item", registryItem)
                }
            }
        }
    }
}
