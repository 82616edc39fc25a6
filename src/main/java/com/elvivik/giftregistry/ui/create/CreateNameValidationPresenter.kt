/*
 * Runs the name entry step: attach binds one model to the view and subscribes to a validation
 * stream built on it, which turns each name change into an error text and an enabled flag on that
 * same model. saveName hands the trimmed name on to the next screen. detach drops the view and
 * clears the subscriptions, so a later attach builds a fresh stream on the same model.
 */
package com.elvivik.giftregistry.ui.create

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.SubmitFirstNameEvent
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.validation.TextValidator
import com.elvivik.giftregistry.validation.TextValidator.TextValidationResult
import io.reactivex.disposables.CompositeDisposable

class CreateNameValidationPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val nameFieldValidator: TextValidator) : BaseCreatePresenter<CreateNameView2>() {
    private var view: CreateNameView2? = null
    private val model = CreateNameModel()
    private val disposables = CompositeDisposable()

    override fun attach(presentation: CreateNameView2) {
        super.attach(presentation)
        view = presentation
        presentation.bindViewModel(model)
        bindValidator(NameValidationStream(model, nameFieldValidator))
    }

    fun trackNameEntry() {
        analyticsManager.track(ScreenLoadEvent.ItemPages.enterNamePage)
    }

    override fun detach() {
        super.detach()
        view = null
        disposables.clear()
    }

    internal fun bindValidator(validator: NameValidationStream) {
        disposables.add(validator.validationState.subscribe({
            // Only the two failure kinds get a message; VALID or any other result clears the
            // error.
            model.error = when (it) {
                TextValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_characters)
                TextValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_name_length)
                else -> null
            }
        }))
        disposables.add(validator.nameValid.subscribe({
            model.enabled = it!!
        }))
    }

    fun saveName() {
        view?.openCreateHelp()
        view?.apply {
            // Surrounding spaces are removed, so "  Ann " is passed as "Ann"; a null name is
            // passed as null.
            openChooseRegistry(model.name?.trim())
        }
        analyticsManager.track(SubmitFirstNameEvent())
    }

    override fun onClose() {
        view?.openCreateHelp()
        super.onClose()
    }

    fun cancel() {
        view?.popCreateFlow()
    }
}
