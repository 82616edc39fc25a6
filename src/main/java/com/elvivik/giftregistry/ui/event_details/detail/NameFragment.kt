/*
 * Edits a single name field in the event details flow. It injects a LengthValidator, binds a
 * NameModel to the layout, and turns NameValidator results into an error text and the model's
 * valid flag. Saved state holds only the name, under one key that restoreModel reads back.
 * Validation subscriptions live in a CompositeDisposable that is cleared in onDestroyView.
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
import com.elvivik.giftregistry.databinding.SchoolNameBinding
import com.elvivik.giftregistry.extensions.appComponent
import com.elvivik.giftregistry.validation.LengthValidator
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class NameFragment : DetailFragmentBase<NameModel>() {
    private var binding: SchoolNameBinding? = null

    @Inject lateinit var lengthValidator: LengthValidator

    private val disposables = CompositeDisposable()

    override fun createView(context: Context, parent: ViewGroup): View {
        context.appComponent.eventDetailComponent.create().visit(this)
        binding = SchoolNameBinding.inflate(LayoutInflater.from(context), parent, false)
        // Next is always consumed, but a refresh is requested only when model.valid is true. That
        // flag is set only by the validation subscription below.
        binding!!.nameEdit.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    if (model?.valid == true) {
                        refreshCallback?.invoke()
                    }
                    true
                }
                else -> false
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onShown() {
        binding?.nameEdit?.requestFocus()
    }

    override fun bindModel(model: NameModel?) {
        binding?.viewModel = model
        subscribeValidation()
    }

    override fun restoreModel(savedState: Bundle?): NameModel {
        return NameModel().apply {
            savedState?.let {
                // Only name is restored. pendingName and valid start at their defaults, and valid
                // is recomputed once subscribeValidation runs, because the stream starts with the
                // current name's result.
                name = it.getString(SCHOOL_NAME)
            }
        }
    }

    override fun saveState(outState: Bundle) {
        binding?.viewModel?.let {
            outState.putString(SCHOOL_NAME, it.name)
        }
    }

    fun subscribeValidation() {
        val model = model ?: return
        val validator = NameValidator(model, lengthValidator)
        // The stream emits the current result right away and again on each name change, so error
        // and valid are set as soon as the model is bound.
        disposables.add(validator.validation.subscribe { result ->
            model.error = when (result) {
                NameValidator.ValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_school_characters)
                NameValidator.ValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_school_length)
                else -> null
            }
            // EMPTY produces no error text but still leaves valid false, so an empty name is
            // treated as invalid without showing a message.
            model.valid = result == NameValidator.ValidationResult.VALID
        })
    }

    companion object {
        /**
         * Must match between saveState and restoreModel.
         */
        private const val SCHOOL_NAME = "state_name"
    }
}
