/*
 * Turns the form model's property-change ids into a validation result for each field and one flag
 * that is true when the whole form may be submitted. propertyChanges shares a single subscription
 * to the model among eight field streams; each keeps only its own property's id, rereads that
 * property from the model, and runs the matching validator method. Each field stream starts with
 * the result for the value held when this object was built and replays its latest result to later
 * subscribers. allValid combines the latest of all eight with AllFieldsValidCombiner; nothing is
 * computed from notifications until something subscribes.
 */
package com.elvivik.giftregistry.ui.shipping_address.create

import com.elvivik.giftregistry.extensions.toFlowable
import com.elvivik.giftregistry.validation.RegistryFormValidator
import io.reactivex.Flowable
import io.reactivex.functions.Function8
import io.reactivex.functions.Predicate

class AddressFormViewModel(val model: AddressFormModel,
                           val fieldValidator: RegistryFormValidator) {

    private object AllFieldsValidCombiner
        : Function8<RegistryFormValidator.RegistryValidationResult, RegistryFormValidator.RegistryValidationResult, RegistryFormValidator.RegistryValidationResult,
            RegistryFormValidator.RegistryValidationResult, RegistryFormValidator.RegistryValidationResult, RegistryFormValidator.RegistryValidationResult,
            RegistryFormValidator.RegistryValidationResult, RegistryFormValidator.RegistryValidationResult, Boolean> {

        override fun apply(firstValid: RegistryFormValidator.RegistryValidationResult,
                           lastValid: RegistryFormValidator.RegistryValidationResult,
                           line1Valid: RegistryFormValidator.RegistryValidationResult,
                           line2Valid: RegistryFormValidator.RegistryValidationResult,
                           cityValid: RegistryFormValidator.RegistryValidationResult,
                           zipValid: RegistryFormValidator.RegistryValidationResult,
                           stateValid: RegistryFormValidator.RegistryValidationResult,
                           phoneValid: RegistryFormValidator.RegistryValidationResult): Boolean {
            // True only when every field is VALID, except the second address line, which may also
            // be EMPTY. For example, all VALID with line2Valid EMPTY gives true, while firstValid
            // EMPTY gives false whatever the rest. Argument order follows the combineLatest call
            // in init, where zipValid comes sixth and stateValid seventh.
            return (firstValid == RegistryFormValidator.RegistryValidationResult.VALID) &&
                    (lastValid == RegistryFormValidator.RegistryValidationResult.VALID) &&
                    (line1Valid == RegistryFormValidator.RegistryValidationResult.VALID) &&
                    (line2Valid == RegistryFormValidator.RegistryValidationResult.VALID
                        || line2Valid == RegistryFormValidator.RegistryValidationResult.EMPTY) &&
                    (cityValid == RegistryFormValidator.RegistryValidationResult.VALID) &&
                    (zipValid == RegistryFormValidator.RegistryValidationResult.VALID) &&
                    (stateValid == RegistryFormValidator.RegistryValidationResult.VALID) &&
                    (phoneValid == RegistryFormValidator.RegistryValidationResult.VALID)
        }
    }

    // The ids below are the property ids notified by the matching setters of AddressFormModel.

    private object FirstNameEventFilter: Predicate<Int> {
        override fun test(id: Int): Boolean = (id == 80)
    }

    private object LastNameEventFilter: Predicate<Int> {
        override fun test(id: Int): Boolean = (id == 139)
    }

    private object Line1EventFilter: Predicate<Int> {
        override fun test(id: Int): Boolean = (id == 172)
    }

    private object Line2EventFilter: Predicate<Int> {
        override fun test(id: Int): Boolean = (id == 174)
    }

    private object CityEventFilter: Predicate<Int> {
        override fun test(id: Int): Boolean = (id == 141)
    }

    private object ZipEventFilter: Predicate<Int> {
        override fun test(id: Int): Boolean = (id == 129)
    }

    private object StateEventFilter: Predicate<Int> {
        /**
         * Id 11 is the one the addressType setter notifies, so setting addressType or
         * addressTypeIndex revalidates the state field.
         */
        override fun test(id: Int): Boolean = (id == 11)
    }

    private object PhoneEventFilter: Predicate<Int> {
        override fun test(id: Int): Boolean = (id == 135)
    }

    /**
     * publish() lets all eight field streams share one subscription to the model; refCount()
     * connects it when the first of them subscribes.
     */
    val propertyChanges:Flowable<Int> =  model.toFlowable().publish().refCount()

    /**
     * [Flowable] that represents first name validation status
     */
    val firstValid:Flowable<RegistryFormValidator.RegistryValidationResult>
                = propertyChanges.filter(FirstNameEventFilter)
            .map {
                // The emitted id is ignored; the name is read from the model when the notification
                // arrives, after the setter has stored it.
                fieldValidator.validateName(model.firstName)
            }
            .startWith(fieldValidator.validateName(model.firstName))
            .replay(1)
            .refCount()

    /**
     * Like every field stream here, its startWith value is evaluated once while this object is
     * built, so the first item reflects the last name at that moment rather than at subscription;
     * replay(1) then gives each later subscriber the most recent result without waiting for
     * another change.
     */
    val lastValid: Flowable<RegistryFormValidator.RegistryValidationResult>
        = propertyChanges.filter(LastNameEventFilter)
            .map { fieldValidator.validateName(model.lastName) }
            .startWith(fieldValidator.validateName(model.lastName))
            .replay(1)
            .refCount()

    val line1Valid: Flowable<RegistryFormValidator.RegistryValidationResult>
            = propertyChanges.filter(Line1EventFilter)
            .map { fieldValidator.validateAddressLine(model.line1) }
            .startWith(fieldValidator.validateAddressLine(model.line1))
            .replay(1)
            .refCount()

    /**
     * Uses the same address-line validator as line1; an EMPTY result here is still accepted by
     * AllFieldsValidCombiner.
     */
    val line2Valid: Flowable<RegistryFormValidator.RegistryValidationResult>
            = propertyChanges.filter(Line2EventFilter)
            .map { fieldValidator.validateAddressLine(model.line2) }
            .startWith(fieldValidator.validateAddressLine(model.line2))
            .replay(1)
            .refCount()

    val cityValid: Flowable<RegistryFormValidator.RegistryValidationResult>
            = propertyChanges.filter(CityEventFilter)
            .map { fieldValidator.validateCity(model.city) }
            .startWith(fieldValidator.validateCity(model.city))
            .replay(1)
            .refCount()

    /**
     * Validates the selected addressType rather than a text field, and reacts to the id the
     * addressType setter notifies.
     */
    val stateValid: Flowable<RegistryFormValidator.RegistryValidationResult>
            = propertyChanges.filter(StateEventFilter)
            .map { fieldValidator.validateState(model.addressType) }
            .startWith(fieldValidator.validateState(model.addressType))
            .replay(1)
            .refCount()

    val zipValid: Flowable<RegistryFormValidator.RegistryValidationResult>
            = propertyChanges.filter(ZipEventFilter)
            .map { fieldValidator.validateZip(model.zip) }
            .startWith(fieldValidator.validateZip(model.zip))
            .replay(1)
            .refCount()

    val phoneValid: Flowable<RegistryFormValidator.RegistryValidationResult>
            = propertyChanges.filter(PhoneEventFilter)
            .map { fieldValidator.validatePhone(model.phone) }
            .startWith(fieldValidator.validatePhone(model.phone))
            .replay(1)
            .refCount()

    val allValid: Flowable<Boolean>

    init {
        // combineLatest emits only after each of the eight sources has emitted once; startWith
        // makes that happen on subscription, so allValid gives a first value at once and then one
        // for each later revalidation.
        allValid = Flowable.combineLatest(firstValid, lastValid, line1Valid, line2Valid, cityValid,
                zipValid, stateValid, phoneValid, AllFieldsValidCombiner)

    }
}
