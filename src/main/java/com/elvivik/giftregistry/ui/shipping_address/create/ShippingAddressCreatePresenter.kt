/*
 * Runs a form for entering a new shipping address. It renders one shared form model into the
 * attached view and binds validation streams that write per-field error text and the enabled flag
 * into that model. On save it builds an AddressRequest from the trimmed fields, sends it for
 * verification through a reauth wrapper, and hands the result to the parent address presenter. The
 * validation subscriptions and the pending request share one CompositeDisposable, which detach
 * clears. setFormNames must be called before a verified result arrives, because the lateinit
 * flowType is read then and would throw if never set.
 */
package com.elvivik.giftregistry.ui.shipping_address.create

import com.elvivik.GuestRegistry.R
import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.error.gam.AddressException
import com.elvivik.gram.model.gam.AddressVerification
import com.elvivik.gram.result.Result
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.interactor.AddressRepository
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.mapping.toRegistryAddress
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.registry.RegistryAction
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressPresenter
import com.elvivik.giftregistry.validation.RegistryFormValidator
import com.elvivik.giftregistry.validation.RegistryFormValidator.RegistryValidationResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import timber.log.Timber

class ShippingAddressCreatePresenter(
    private val chooseAddressPresenter: ShippingAddressPresenter,
    private val addressValidator: RegistryFormValidator,
    private val guestInteractor: AddressRepository,
    private val sessionInteractor: GuestAuthManager
) : PresenterHooks<CreateAddressView> {
    /**
     * Read only after a Verified result, where it picks between confirming the address directly
     * and opening the verification screen.
     */
    lateinit private var flowType: RegistryAction
    /**
     * The presenter never calls view setters for state; it writes errors, isSubmitting and
     * isEnabled into this model, which the view received in renderModel.
     */
    private val formData = AddressFormModel()
    private val disposables = CompositeDisposable()
    private var view: CreateAddressView? = null
    /**
     * Set only by save and never reset, so once a save happens, later detaches skip cancelling
     * autofill.
     */
    private var submitted = false

    fun setFormNames(firstName: String?, lastName: String?, flowType: RegistryAction) {
        // Null names become empty strings, so the request builder never sees null here.
        formData.firstName = firstName ?: ""
        formData.lastName = lastName ?: ""
        this.flowType = flowType
    }

    override fun attach(presentation: CreateAddressView) {
        super.attach(presentation)
        view = presentation
        view?.renderModel(formData)
        // The validator is built over the same formData instance, so its streams observe exactly
        // what the view edits.
        bindValidation(AddressFormViewModel(formData, addressValidator))
    }

    override fun detach() {
        // save has already committed autofill, so cancelling it again on teardown is skipped.
        if (!submitted) {
            view?.cancelAutofill()
        }
        view = null
        // clear disposes the validation subscriptions and any in-flight verification, so no result
        // lands on a detached view, but it keeps the container usable for the next attach.
        disposables.clear()
    }

    fun cancel() {
        view?.cancelAutofill()
        chooseAddressPresenter.onBackClicked()
        view?.hideKeyboard()
    }

    fun save() {
        view?.commitAutofill()
        // Set before the request starts, so a detach during the network call does not cancel the
        // committed autofill.
        submitted = true
        submitAddress()
        view?.hideKeyboard(true)
    }

    private fun submitAddress() {
        // Cleared again by handleVerification on success or onNetworkError on failure.
        formData.isSubmitting = true

        // Each field is trimmed and null becomes "", for example "  12 Oak St " becomes "12 Oak
        // St"; addressType is sent as its enum constant name.
        val addressRequest: AddressRequest = AddressRequest(
            formData.firstName?.trim()?.toString() ?: "",
            formData.lastName?.trim()?.toString() ?: "",
            formData.line1?.trim()?.toString() ?: "",
            formData.line2?.trim()?.toString() ?: "",
            formData.city?.trim()?.toString()?: "",
            formData.addressType.name,
            formData.zip?.trim()?.toString() ?: "",
            formData.phone?.trim()?.toString() ?: ""
        )

        // Results are observed on the main thread, so formData updates in the callbacks happen
        // there; each save adds a new subscription.
        disposables.add(
            sessionInteractor.applyReauthFlow(guestInteractor.suggestAddress(addressRequest)).observeOn(AndroidSchedulers.mainThread()).
                subscribe(Consumer { handleVerification(it, addressRequest) }, Consumer(this::onNetworkError))
        )
    }

    private fun handleVerification(result: Result<AddressVerification, AddressException>, request: AddressRequest) {
        formData.isSubmitting = false

        when {
            // A result with isError shows a generic message; otherwise model is assumed non-null
            // and the !! throws if it is not.
            result.isError -> showVerificationError()
            else -> when (val verification = result.model!!) {
                is AddressVerification.Verified -> proceedWithFlow(request)
                is AddressVerification.Suggestions -> chooseAddressPresenter.showVerification(request, verification.suggestions, false)
            }
        }
    }

    /**
     * CREATE_REGISTRY converts the request and confirms it straight away; CHANGE_SHIPPING opens
     * verification with no suggestions and the flag true, unlike the Suggestions branch, which
     * passes false.
     */
    private fun proceedWithFlow(request: AddressRequest) {
        when (flowType) {
            RegistryAction.CREATE_REGISTRY -> chooseAddressPresenter.confirmAddress(request.toRegistryAddress(), true)
            RegistryAction.CHANGE_SHIPPING -> chooseAddressPresenter.showVerification(request, emptyList(), true)
        }
    }

    private fun showVerificationError() {
        // The verification failure is shown through the countryError slot, which also carries the
        // network failure message.
        formData.countryError = ResourceText(R.string.create_address_verification_failed)
    }

    /**
     * The error ends this subscription, but the user can retry, since each save subscribes afresh.
     */
    private fun onNetworkError(throwable: Throwable) {
        formData.isSubmitting = false
        formData.countryError = ResourceText(R.string.create_address_network_failed)

        Timber.d(throwable, "Network error")
    }

    /**
     * Each stream maps INVALID_CHARACTERS and INVALID_LENGTH to a message and any other result to
     * null, which clears that field's error.
     */
    fun bindValidation(validator: AddressFormViewModel) {
        disposables.add(
            validator.allValid.subscribe(Consumer {
                // allValid alone decides whether the form is enabled, independent of the per-field
                // messages.
                formData.isEnabled = it
            })
        )

        disposables.add(
            validator.firstValid.subscribe(Consumer {
                formData.firstNameError = when (it) {
                    RegistryValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_characters)
                    RegistryValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_name_length)
                    else -> null
                }
            })
        )

        disposables.add(
            validator.lastValid.subscribe(Consumer {
                formData.lastNameError = when (it) {
                    RegistryValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_characters)
                    RegistryValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_name_length)
                    else -> null
                }
            })
        )

        disposables.add(
            validator.line1Valid.subscribe(Consumer {
                formData.line1Error =
                    when (it) {
                        // The address lines use their own address-line messages rather than the
                        // generic character and length texts.
                        RegistryValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_address_line_characters)
                        RegistryValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_address_line_length)
                        else -> null
                    }
            })
        )

        disposables.add(
            validator.line2Valid.subscribe(Consumer {
                formData.line2Error = when (it) {
                    RegistryValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_address_line_characters)
                    RegistryValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_address_line_length)
                    else -> null
                }
            })
        )

        disposables.add(
            validator.cityValid.subscribe(Consumer {
                formData.cityError = when (it) {
                    RegistryValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_characters)
                    RegistryValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_city_length)
                    else -> null
                }
            })
        )

        disposables.add(
            validator.stateValid.subscribe(Consumer {
                formData.stateError = when (it) {
                    RegistryValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_characters)
                    RegistryValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_state_length)
                    else -> null
                }
            })
        )

        disposables.add(
            validator.zipValid.subscribe(Consumer {
                formData.zipError = when (it) {
                    RegistryValidationResult.INVALID_CHARACTERS -> ResourceText(R.string.validation_invalid_characters)
                    RegistryValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_zip_length)
                    else -> null
                }
            })
        )

        disposables.add(
            validator.phoneValid.subscribe(Consumer {
                formData.phoneError = when (it) {
                    // Only a length failure produces a phone message; any other result, including
                    // INVALID_CHARACTERS, clears phoneError.
                    RegistryValidationResult.INVALID_LENGTH -> ResourceText(R.string.validation_invalid_phone_length)
                    else -> null
                }
            })
        )
    }
}
