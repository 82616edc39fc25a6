/*
 * Shows and edits the co-registrant step of the event details flow. It injects name and email
 * validators, inflates a data-bound layout, and turns validation streams into error texts and a
 * validity flag on a CoRegistrantModel. createView must run before bindModel, because injection
 * happens there and bindModel writes to the binding and reads the validators. restoreModel
 * rebuilds the model from a Bundle, and saveState writes the bound model back under the same keys.
 * All subscriptions go into one CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import android.content.Context
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.CoRegistrantDetailBinding
import com.elvivik.giftregistry.extensions.appComponent
import com.elvivik.giftregistry.validation.RegistrantEmailValidator
import com.elvivik.giftregistry.validation.TextValidator
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CoRegistrantFragment : DetailFragmentBase<CoRegistrantModel>() {
    /**
     * Null until createView runs, so the other methods use safe calls and do nothing before then.
     */
    private var binding: CoRegistrantDetailBinding? = null

    @Inject lateinit var nameFieldValidator: TextValidator
    @Inject lateinit var emailValidator: RegistrantEmailValidator

    private val disposables = CompositeDisposable()

    override fun createView(context: Context, parent: ViewGroup): View {
        // Injection must happen before anything else, because the validators are lateinit and
        // would throw in subscribeValidation if read before this call.
        context.appComponent.eventDetailComponent.create().visit(this)
        binding = CoRegistrantDetailBinding.inflate(LayoutInflater.from(context), parent, false)
        binding!!.checkBox.typeface = ResourcesCompat.getFont(context, R.font.regular_plus)
        // The Next action is always consumed (returns true), but the host is asked to refresh only
        // when the model reports itself valid. Any other action returns false and falls through to
        // default handling.
        binding!!.firstInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    if (model?.isValid == true) {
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
        // clear() disposes every validation subscription but leaves the container reusable, so a
        // later bindModel can subscribe again.
        disposables.clear()
    }

    /**
     * With no saved state the model keeps its defaults. Every key read here is written by
     * saveState below.
     */
    override fun restoreModel(savedState: Bundle?): CoRegistrantModel {
        return CoRegistrantModel().apply {
            savedState?.let {
                firstName = it.getString(CO_REGISTRANT_FIRST)
                lastName = it.getString(CO_REGISTRANT_LAST)
                canManage = it.getBoolean(CO_REGISTRANT_MANAGE)
                email = it.getString(CO_REGISTRANT_EMAIL)
                skipped = it.getBoolean(CO_REGISTRANT_SKIPPED)
            }
        }
    }

    /**
     * These keys must stay in step with restoreModel, or restored values are silently lost.
     */
    override fun saveState(outState: Bundle) {
        // Reads from the model bound to the layout, so nothing is written when there is no binding
        // or no model yet.
        binding?.viewModel?.let {
            outState.putString(CO_REGISTRANT_FIRST, it.firstName)
            outState.putString(CO_REGISTRANT_LAST, it.lastName)
            outState.putBoolean(CO_REGISTRANT_MANAGE, it.canManage)
            outState.putString(CO_REGISTRANT_EMAIL, it.email)
            outState.putBoolean(CO_REGISTRANT_SKIPPED, it.skipped)
        }
    }

    override fun bindModel(model: CoRegistrantModel?) {
        binding?.viewModel = model
        // Validation is wired only after the model is on the binding, so error texts set by the
        // subscriptions reach the layout.
        subscribeValidation()
    }

    override fun onShown() {
        binding?.secondInput?.requestFocus()
    }

    fun subscribeValidation() {
        // Returns without subscribing when no model is bound yet.
        val model = model ?: return
        RegistrantDetailViewModel(model, nameFieldValidator, emailValidator).run {
            // INVALID_LENGTH and INVALID_CHARACTERS each get their own message. Any other result,
            // valid included, clears the error.
            disposables.add(firstValid.subscribe { result ->
                model.firstNameError = when (result) {
                    TextValidator.TextValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_name_length)
                    TextValidator.TextValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_characters)
                    else -> null
                }
            })

            disposables.add(lastValid.subscribe { result ->
                model.lastNameError = when (result) {
                    TextValidator.TextValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_name_length)
                    TextValidator.TextValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_characters)
                    else -> null
                }
            })

            // When manageStream emits true, or the email is null or empty, the email error is
            // cleared. Otherwise it is set to the invalid-email message. This and the next
            // subscription both write emailError, so whichever emits last decides the shown
            // message.
            disposables.add(manageStream.subscribe {
                if (it || model.email.isNullOrEmpty()) {
                    model.emailError = null
                } else {
                    model.emailError = ResourceText(R.string.validation_invalid_email)
                }
            })

            // A bad format and an email matching the registrant get different messages. Any other
            // result clears the error.
            disposables.add(emailValidStream.subscribe { result ->
                model.emailError = when (result) {
                    RegistrantEmailValidator.EmailValidationResult.INVALID_EMAIL -> ResourceText(R.string.validation_invalid_email)
                    RegistrantEmailValidator.EmailValidationResult.EMAIL_MATCHES_REGISTRANT -> ResourceText(R.string.validation_invalid_email_matches)
                    else -> null
                }
            })

            // model.valid is set only from bothValid, not from the error texts above.
            disposables.add(bothValid.subscribe { model.valid = it })
        }
    }

    companion object {
        private const val CO_REGISTRANT_FIRST = "state_co_reg_first_name"
        private const val CO_REGISTRANT_LAST = "state_co_reg_last_name"
        private const val CO_REGISTRANT_MANAGE = "state_co_reg_can_manage"
        private const val CO_REGISTRANT_EMAIL = "state_co_reg_email"
        private const val CO_REGISTRANT_SKIPPED = "state_co_reg_skipped"
    }
}
