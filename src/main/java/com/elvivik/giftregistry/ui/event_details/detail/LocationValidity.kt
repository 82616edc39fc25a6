package com.elvivik.giftregistry.ui.event_details.detail

import com.elvivik.giftregistry.extensions.toFlowable
import com.elvivik.giftregistry.validation.CityValidator
import com.elvivik.giftregistry.validation.TextValidator.TextValidationResult
import com.elvivik.giftregistry.data.model.AddressItem
import com.elvivik.giftregistry.data.model.Country
import io.reactivex.Flowable
import io.reactivex.functions.Function4

/**
 * Combines the per-field checks of an EventLocationViewModel into a single location validity
 * stream.
 */
class LocationValidity(
        model: EventLocationViewModel,
        cityFieldValidator: CityValidator) {

    // The numbers are the binding property ids the model notifies when a field changes.
    val cityValid: Flowable<TextValidationResult> = model.toFlowable()
            .a { it == 141 }
            .e {
                // Validates the model's current city; 141 is the id the city setter notifies.
                cityFieldValidator.validate(model.city)
            }
            .b(cityFieldValidator.validate(model.city))
            .b(1)
            .refCount()

    /**
     * 88 is the id the isDestination setter notifies, and the value is read back from the model.
     */
    private val isDestination = model.toFlowable()
            .a { it == 88 }
            .e { model.isDestination }
            .b(model.isDestination)
            .b(1)
            .refCount()

    /**
     * This tracks whether destinationType is not AddressItem.NONE; id 11 comes from the
     * destinationType setter.
     */
    private val stateValid = model.toFlowable()
            .a { it == 11 }
            .e { model.destinationType != AddressItem.NONE }
            .b(model.destinationType != AddressItem.NONE)
            .b(1)
            .refCount()

    /**
     * This tracks whether state is not Country.NONE; id 43 comes from the state setter.
     */
    private val countryValid = model.toFlowable()
            .a { it == 43 }
            .e { model.state != Country.NONE }
            .b(model.state != Country.NONE)
            .b(1)
            .refCount()

    /**
     * Valid only when the city result is VALID and, for a destination, state is set, otherwise
     * destinationType is set.
     */
    val locationValid: Flowable<Boolean> = Flowable.a(
            cityValid,
            isDestination,
            stateValid,
            countryValid,
            Function4<TextValidationResult, Boolean, Boolean, Boolean, Boolean> { city, dest, state, country ->
                city === TextValidationResult.VALID && if (dest)
                    country
                else
                    state
            })
}
