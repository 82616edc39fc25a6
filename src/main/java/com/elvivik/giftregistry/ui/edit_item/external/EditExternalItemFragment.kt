/*
 * Hosts the screen for editing one external registry item and passes its lifecycle and user
 * actions to the presenter. The presenter is set up in onCreate, attached once the binding exists,
 * and pushes its view model back through showViewModel. Registry-detail updates are observed only
 * between onStart and onStop. The note and most-wanted flag are saved across recreation and
 * replayed into the presenter after it is set up.
 */
package com.elvivik.giftregistry.ui.edit_item.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.EditExternalItemBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.edit_item.EditAction
import com.elvivik.giftregistry.ui.edit_item.ItemEditCallback
import com.elvivik.giftregistry.ui.edit_item.ItemEvent
import com.elvivik.giftregistry.ui.edit_item.RegistryItemNoteDialogFragment
import com.elvivik.gram.model.externalitem.ExternalItem
import javax.inject.Inject

class EditExternalItemFragment :
    BaseFragment(),
    RegistryItemNoteDialogFragment.NoteDialogListener,
    EditExternalItemView {

    @Inject
    lateinit var presenter: EditExternalItemPresenter

    @Inject
    lateinit var editItemNavigator: ItemEditCallback

    private var binding: EditExternalItemBinding? = null

    private var lastViewModel: ExternalItemViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are expected to come from newInstance, which fills both keys.
        val registryId = arguments!!.getString(ARG_REGISTRY_ID)
        // A missing item fails at creation rather than later in the presenter.
        val externalItem = arguments!!.getParcelable<ExternalItem>(ARG_EXTERNAL_ITEM) ?: throw IllegalArgumentException("Missing required external item argument")
        val accessibilityManager = context!!.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Longer timeout while accessibility services are enabled
        val timeoutMs = if (accessibilityManager.isEnabled) 8000L else 4000L

        // Must run before onCreateView, because attach shows the view model that init builds.
        presenter.init(registryId, externalItem, timeoutMs)

        // Restores only when the most-wanted key exists, which means onSaveInstanceState wrote it.
        // It runs after init so the saved values replace those bound from the item.
        savedInstanceState?.takeIf { it.containsKey(STATE_MOST_WANTED) }?.let {
            val note = it.getString(STATE_NOTE, null)
            val mostWanted = it.getBoolean(STATE_MOST_WANTED)
            presenter.updateNoteAndMostWanted(mostWanted, note)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding has to exist before attach, because attach calls showViewModel, which sets
        // the view model on it.
        binding = EditExternalItemBinding.inflate(inflater, container, false)
        binding!!.setPresenter(presenter)
        presenter.attach(this)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Each onStart subscribes again, and onStop disposes that subscription.
        presenter.observeRegistryDetail()
    }

    override fun onStop() {
        super.onStop()
        presenter.stopObservingRegistryDetail()
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is dropped, so no view callback reaches a
        // cleared binding.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without a view, the last shown view model supplies the values; with none, nothing is saved.
        val viewModel = binding?.viewModel ?: lastViewModel ?: return
        val mostWanted = viewModel.mostWanted
        val notesViewModel = viewModel.notesViewModel

        outState.putBoolean(STATE_MOST_WANTED, mostWanted)
        // The note may be null, and onCreate reads it back with a null default.
        outState.putString(STATE_NOTE, notesViewModel?.note)
    }

    /**
     * Called by the note dialog through its target fragment with the text the user saved.
     */
    override fun onSave(note: String) {
        presenter.updateNote(note)
    }

    override fun onCancel() {
        // NO OP
    }

    override fun navigateBack() {
        editItemNavigator.onCancel()
    }

    override fun onEditResult(resultType: EditAction, editResult: ItemEvent) {
        editItemNavigator.onItemEdited(resultType, editResult)
    }

    override fun openUrl(url: String) {
        // Does nothing when the fragment is not attached to a context.
        context?.let {
            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
            startActivity(intent)
        }
    }

    override fun showViewModel(viewModel: ExternalItemViewModel) {
        // Kept so the state can still be saved after the view, and its binding, is destroyed.
        lastViewModel = viewModel
        binding?.setViewModel(viewModel)
    }

    override fun showNoteDialog(note: String?) {
        val dialog = RegistryItemNoteDialogFragment.factory.newInstance(note)
        // The target fragment lets the dialog report back through onSave and onCancel.
        dialog.setTargetFragment(this, 0)
        dialog.showDialog(fragmentManager)
    }

    override fun showMessage(message: ResourceText) {
        // A message that resolves to null is shown as an empty snackbar.
        context?.let { context ->
            getHostActivity()?.let { hostActivity ->
                hostActivity
                    .makeSnackbar(message.resolveString(context) ?: "", Snackbar.LENGTH_SHORT)
                    ?.show()
            }
        }
    }

    companion object {
        private const val ARG_REGISTRY_ID = "arg_registry_id"
        private const val ARG_EXTERNAL_ITEM = "arg_external_item"
        private const val STATE_NOTE = "save_state_note"
        private const val STATE_MOST_WANTED = "save_sate_most_wanted"

        /**
         * Builds the arguments that onCreate requires.
         */
        fun newInstance(registryId: String, externalItem: ExternalItem) =
            EditExternalItemFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_REGISTRY_ID, registryId)
                    putParcelable(ARG_EXTERNAL_ITEM, externalItem)
                }
            }
    }
}
