/*
 * Adds a manage flag and an email check to NameValidation's first and last name checks for a
 * CoRegistrantModel, and combines all four into bothValid. Each extra stream filters the model's
 * property change ids, maps to the current value, starts with the value read at construction and
 * is shared through replay(1).refCount().
 */
package com.elvivik.giftregistry.ui.event_details.detail

import com.elvivik.giftregistry.extensions.toFlowable
import com.elvivik.giftregistry.validation.RegistrantEmailValidator
import com.elvivik.giftregistry.validation.TextValidator
import io.reactivex.Flowable
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate

class RegistrantDetailViewModel(model: CoRegistrantModel, nameFieldValidator: TextValidator, val emailValidator: RegistrantEmailValidator)
    : NameValidation(model, nameFieldValidator) {

    // Passes only change events with the data binding id 204 (manage)
    private object Code204Predicate : Predicate<Int> {
        override fun test(id: Int) = id == 204
    }

    // Passes only change events with the data binding id 137 (email)
    private object Code137Predicate : Predicate<Int> {
        override fun test(id: Int) = id == 137
    }

    private object FormValidityCombiner : Function4<TextValidator.TextValidationResult, TextValidator.TextValidationResult,
        Boolean, RegistrantEmailValidator.EmailValidationResult, Boolean> {

        override fun apply(firstValid: TextValidator.TextValidationResult,
                           lastValid: TextValidator.TextValidationResult,
                           manage: Boolean, emailValid: RegistrantEmailValidator.EmailValidationResult) =
            isFormValid(firstValid, lastValid, manage, emailValid)

        private fun isFormValid(firstValid: TextValidator.TextValidationResult, lastValid: TextValidator.TextValidationResult, manage: Boolean,
                                emailValid: RegistrantEmailValidator.EmailValidationResult): Boolean =
            firstValid == TextValidator.TextValidationResult.VALID &&
                lastValid == TextValidator.TextValidationResult.VALID && (!manage || emailValid == RegistrantEmailValidator.EmailValidationResult.VALID)
    }

    /**
     * The startWith value is read once, when this object is built, not at each subscription.
     */
    val manageStream = model
        .toFlowable()
        .filter(Code204Predicate)
        .map { model.canManage }
        .startWith(model.canManage)
        .replay(1)
        .refCount()

    val emailValidStream = model
        .toFlowable()
        .filter(Code137Predicate)
        .map { emailValidator.validateEmail(model.email) }
        .startWith(emailValidator.validateEmail(model.email))
        .replay(1)
        .refCount()

    /**
     * combineLatest emits only after every source has emitted, then on each change; e.g. both
     * names VALID, manage false and email INVALID give true, while manage true with that email
     * gives false.
     */
    private val validStream = Flowable.combineLatest(firstValid, lastValid, manageStream, emailValidStream, FormValidityCombiner)

    override val bothValid: Flowable<Boolean> get() = validStream
}
