package com.elvivik.giftregistry.ui.edit_item

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.validation.NoteValidator
import io.reactivex.functions.Consumer

class NoteEditPresenter(
    private val noteFieldValiator: NoteValidator
) : PresenterHooks<NoteEditView> {

    private var view: NoteEditView? = null
    /**
     * Created once with the presenter and kept across detach and attach, so an entered note
     * survives re-attaching a view.
     */
    private var model: EditItemViewModel = EditItemViewModel()
    private var disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Update the note field in the model.
     */
    fun updateNote(noteText: String) {
        model.note = noteText
    }

    /**
     * Set up the view
     */
    override fun attachView(presentation: NoteEditView) {
        super.attachView(presentation)
        this.view = presentation
        presentation.bindModel(model)
        // Each attach builds a new NoteValidationModel and subscribes to it again.
        bindValidation()
    }

    /**
     * Detach the view and clear the subscriptions.
     */
    override fun detachView() {
        super.detachView()
        disposables.clear()
        // After this, renderModel and dismissView do nothing until another view is attached.
        this.view = null
    }

    /**
     * Binds the validation observables
     */
    fun bindValidation() {
        val model = this.model
        val noteValidation = NoteValidationModel(model, noteFieldValiator)

        disposables.add(
            noteValidation.noteValidation.subscribe(ValidationErrorConsumer(model))
        )
        disposables.add(
            noteValidation.saveEnabled.subscribe(SaveEnabledConsumer(model))
        )
    }

    /**
     * Render the model.
     */
    fun renderModel() {
        view?.showNoteText(model.note)
    }

    /**
     * Dismiss this view without saving any information.
     */
    fun dismissView() {
        view?.close()
    }

    /**
     * Our accepting action method when the noteValidation observable emits a result.
     */
    internal class ValidationErrorConsumer(private val model: EditItemViewModel) : Consumer<NoteValidator.NoteValidationResult?> {

        override fun accept(t: NoteValidator.NoteValidationResult?) {
            handleValidation(t)
        }

        fun handleValidation(validation: NoteValidator.NoteValidationResult?) {
            // Only INVALID_CHARACTERS sets a message. Every other result, including null, clears
            // it.
            model.message = when (validation) {
                NoteValidator.NoteValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_note_characters)
                else -> null
            }
        }
    }

    /**
     * Our accepting action method when the saveEnabled observable emits a result.
     */
    internal class SaveEnabledConsumer(private val model: EditItemViewModel) : Consumer<Boolean> {

        override fun accept(t: Boolean) {
            handleSaveEnabled(t)
        }

        fun handleSaveEnabled(enabled: Boolean) {
            model.mostWanted = enabled
        }
    }
}
