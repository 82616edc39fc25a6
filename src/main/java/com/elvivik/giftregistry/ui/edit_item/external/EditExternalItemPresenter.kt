/*
 * Edits a single external registry item and saves the change to the registry service. init builds
 * the view model from the item. attach shows it. observeRegistryDetail keeps the registry detail
 * and the item in step with the store, and submitEdit sends the current mostWanted, note and
 * visible values. Edits and detail observation use separate disposables, so stopping observation
 * does not cancel a save that is still running. Every outcome returns the view model state to
 * LOADED.
 */
package com.elvivik.giftregistry.ui.edit_item.external

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.interactor.UpdateExternalItemRequestParams
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.mapping.toHoneyfundLabel
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.edit_item.EditAction
import com.elvivik.giftregistry.ui.edit_item.ItemEvent
import com.elvivik.giftregistry.view.NoteEditorViewModel
import com.elvivik.gram.error.ExternalItemsException
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.result.Result
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class EditExternalItemPresenter(
    private val guestProvider: GuestProvider,
    private val registryDetailProvider: RegistryDetailStore,
    private val registryInteractor: RegistryService,
    private val sessionInteractor: GuestAuthManager,
    private val analyticsManager: AnalyticsTracker
) : PresenterHooks<EditExternalItemView> {

    /**
     * Null while detached, so view calls made in that time do nothing.
     */
    private var view: EditExternalItemView? = null

    private lateinit var registryId: String
    /**
     * Set only by onRegistryDetailUpdated, so submitEdit needs at least one detail emission before
     * it is called.
     */
    private lateinit var registryDetail: RegistryDetail
    private lateinit var externalItem: ExternalItem
    private lateinit var editExternalItemViewModel: ExternalItemViewModel
    private var timeoutMs: Long = 0L

    /**
     * clear() disposes the current subscriptions but leaves the container usable for later adds.
     */
    private val editDisposables = CompositeDisposable()
    private val detailDisposables = CompositeDisposable()

    /**
     * Must be called before attach or updateNoteAndMostWanted, which both read the view model that
     * bindItem creates.
     */
    fun init(registryId: String, externalItem: ExternalItem, timeoutMs: Long) {
        this.registryId = registryId
        this.externalItem = externalItem
        this.timeoutMs = timeoutMs
        bindItem()
    }

    /**
     * Overwrites the values bound from the item. The fragment uses this to restore saved state.
     */
    fun updateNoteAndMostWanted(mostWanted: Boolean, note: String?) {
        with(editExternalItemViewModel) {
            this.mostWanted = mostWanted
            this.notesViewModel.note = note
        }
    }

    override fun attach(presentation: EditExternalItemView) {
        super.attach(presentation)
        view = presentation
        // Shows the current view model as soon as a view attaches.
        view?.showViewModel(editExternalItemViewModel)
    }

    override fun detach() {
        view = null
        super.detach()
    }

    fun observeRegistryDetail() {
        detailDisposables.add(
            registryDetailProvider.observeRegistryDetail()
                .filter { it.id == registryId }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onRegistryDetailUpdated(it) }
        )
        // Tracked each time observation starts, so once per onStart.
        analyticsManager.trackEvent(ScreenLoadEvent.editItemPage)
    }

    fun stopObservingRegistryDetail() {
        detailDisposables.clear()
    }

    fun onNavigateBack() {
        view?.navigateBack()
    }

    fun openItemUrl() {
        externalItem.url?.let { url ->
            view?.openUrl(url)
        }
    }

    fun submitEdit() {
        // Shown as loading until onEditSuccess or onEditFailure sets it back to LOADED.
        editExternalItemViewModel.state = ViewState.LOADING
        editDisposables.add(
            sessionInteractor.getAuthToken()
                .flatMap { guestProvider.loadCurrentGuestOrAnonymous() }
                .flatMap {
                    registryInteractor.getExternalItem(buildEditRequest(it.guestProfile.memberId))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onEditSuccess(it)
                    },
                    {
                        onEditFailure(it)
                    }
                )
        )
    }

    fun onEditNote() {
        editExternalItemViewModel.notesViewModel.note.let {
            view?.showNoteDialog(it)
        }
    }

    fun updateNote(note: String) {
        editExternalItemViewModel.notesViewModel.note = note
    }

    private fun onEditSuccess(result: Result<out ExternalItem, ExternalItemsException>) {
        when {
            // An error result goes to onEditFailure with its error, or with a generic exception
            // when none is attached.
            result.isError -> result.error?.let { onEditFailure(it) } ?: onEditFailure(Exception("Unknown"))
            else -> {
                editExternalItemViewModel.state = ViewState.LOADED
                // Reports an UPDATE for the item's sequence id.
                view?.onEditResult(EditAction.UPDATE, ItemEvent.ItemUpdated(externalItem.itemSequenceId))
            }
        }
    }

    private fun onEditFailure(e: Throwable) {
        // Leaves the loading state so the user can retry.
        editExternalItemViewModel.state = ViewState.LOADED
        view?.showMessage(ResourceText(R.string.edit_item_changes_failed))
        Timber.w("Job Submission error ${e.message}")
    }

    private fun bindItem() {
        // The note editor's callback opens the note dialog with the current note.
        val noteViewModel = NoteEditorViewModel(externalItem.note, { onEditNote() })
        editExternalItemViewModel = ExternalItemViewModel(externalItem, noteViewModel)
        // Only Honeyfund items are supported. For any other type this throws, after the view model
        // has already been replaced.
        val item = externalItem as? ExternalItem.Honeyfund ?: throw IllegalArgumentException("Unsupported item type")
        editExternalItemViewModel.customLabel = ResourceText(R.string.my_registry_powered_by_honeyfund)
        editExternalItemViewModel.giftType = item.toHoneyfundLabel()
        editExternalItemViewModel.secondaryLabel = ResourceText(R.string.my_registry_honeyfund_price)
        editExternalItemViewModel.imageUrl = item.imageUrl
    }

    /**
     * Collects the values the user is editing into the update request.
     */
    private fun buildEditRequest(profileId: String) =
        UpdateExternalItemRequestParams(
            profileId,
            registryDetail,
            externalItem,
            editExternalItemViewModel.mostWanted,
            editExternalItemViewModel.notesViewModel.note,
            editExternalItemViewModel.visible
        )

    private fun updateItem(item: ExternalItem) {
        // Rebinds only when the stored item differs. This builds a new view model from the item,
        // so local edits to the note or mostWanted are replaced.
        if (externalItem != item) {
            externalItem = item
            bindItem()
            view?.showViewModel(editExternalItemViewModel)
        }
    }

    private fun onRegistryDetailUpdated(detail: RegistryDetail) {
        registryDetail = detail
        // The item is matched by sequence id. If the detail has no match, the current item stays
        // as it is.
        detail.externalItems.find { it.itemSequenceId == externalItem.itemSequenceId }?.let {
            updateItem(it)
        }
        // Set even when no item matched, which clears a loading state left over from submitEdit.
        editExternalItemViewModel.state = ViewState.LOADED
    }
}
