/*
 * Shows the first and last name form for an event. createView injects dependencies and inflates
 * the binding, and bindModel attaches the model and starts validation. saveState and restoreModel
 * carry both names across recreation in a Bundle. The validation subscriptions go into one
 * CompositeDisposable, which onDestroyView clears.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.RegistrantDetailBinding
import com.elvivik.giftregistry.extensions.appComponent
import com.elvivik.giftregistry.validation.TextValidator
import com.elvivik.giftregistry.validation.TextValidator.TextValidationResult
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class EventNameFragment : DetailFragmentBase<EventNameViewModel>() {
    companion object { }

    @Inject lateinit var nameFieldValidator: TextValidator

    private var binding: RegistrantDetailBinding? = null
    private val disposables = CompositeDisposable()

    override fun createView(context: Context, parent: ViewGroup): View {
        // Injection must run before subscribeValidation reads the lateinit nameFieldValidator,
        // which would otherwise throw.
        context
            .appComponent
            .eventDetailComponent
            .create()
            .visit(this)

        val b = RegistrantDetailBinding.inflate(LayoutInflater.from(context), parent, false)
        binding = b
        b.lastNameEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (model?.valid == true)
                    refreshCallback?.invoke()
                true
            } else
                false
        }
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the validation subscriptions but leaves the container usable for the next
        // view.
        disposables.clear()
    }

    /**
     * Saves nothing when the binding or its model is missing.
     */
    override fun saveState(outState: Bundle) = binding?.viewModel?.let {
        outState.putString("state_first_name", it.firstName)
        outState.putString("state_last_name", it.lastName)
    } ?: Unit

    override fun restoreModel(state: Bundle?) = EventNameViewModel().also {
        // A null Bundle gives a fresh model with empty names, and keys missing from a Bundle read
        // back as null.
        if (state != null) {
            it.firstName = state.getString("state_first_name")
            it.lastName = state.getString("state_last_name")
        }
    }

    override fun bindModel(model: EventNameViewModel?) {
        // With no binding yet, only validation is subscribed, so createView has to run first for
        // the view to show the model.
        binding?.viewModel = model
        subscribeValidation()
    }

    override fun onShown() {
        binding?.firstNameEdit?.requestFocus()
    }

    fun subscribeValidation() {
        val model = model ?: return

        NameValidation(model, nameFieldValidator).apply {
            // Each failing result maps to an error text, and any other result, such as VALID,
            // clears the error with null.
            disposables.add(firstValid.subscribe { result ->
                model.firstNameError = when (result) {
                    TextValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_name_length)
                    TextValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_characters)
                    else -> null
                }
            })
            disposables.add(lastValid.subscribe { result ->
                model.lastNameError = when (result) {
                    TextValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_name_length)
                    TextValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_characters)
                    else -> null
                }
            })
            disposables.add(bothValid.subscribe { result -> model.valid = result })
        }
    }
}
