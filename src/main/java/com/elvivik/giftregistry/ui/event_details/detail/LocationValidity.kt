/*
 * Turns the location model's property-change notifications into validation streams. Each source
 * keeps one property id and reads the current model value. It starts with that value so that
 * combineLatest can emit at once, and it shares its latest result through replay(1).refCount().
 */
package com.elvivik.giftregistry.ui.event_details.detail

import com.elvivik.giftregistry.extensions.toFlowable
import com.elvivik.giftregistry.validation.CityValidator
import com.elvivik.giftregistry.validation.TextValidator.TextValidationResult
import com.elvivik.giftregistry.data.model.AddressItem
import com.elvivik.giftregistry.data.model.Country
import io.reactivex.Flowable
import io.reactivex.functions.Function4

class LocationValidity(
        model: EventLocationViewModel,
        cityFieldValidator: CityValidator) {

    // The numbers are the binding property ids the model notifies when a field changes.
    val cityValid: Flowable<TextValidationResult> = model.toFlowable()
            .filter { it == 141 }
            .map {
                // The notification carries only the id, so the city is read back from the model.
                cityFieldValidator.validate(model.city)
            }
            .startWith(cityFieldValidator.validate(model.city))
            .replay(1)
            .refCount()

    /**
     * In the model, id 88 is sent only by the isDestination setter.
     */
    private val isDestination = model.toFlowable()
            .filter { it == 88 }
            .map { model.isDestination }
            .startWith(model.isDestination)
            .replay(1)
            .refCount()

    /**
     * In the model, id 11 is sent only by the destinationType setter.
     */
    private val stateValid = model.toFlowable()
            .filter { it == 11 }
            .map { model.destinationType != AddressItem.NONE }
            .startWith(model.destinationType != AddressItem.NONE)
            .replay(1)
            .refCount()

    private val countryValid = model.toFlowable()
            .filter { it == 43 }
            .map { model.state != Country.NONE }
            .startWith(model.state != Country.NONE)
            .replay(1)
            .refCount()

    /**
     * The city must validate as VALID, and then a destination needs countryValid while any other
     * case needs stateValid. For example, a valid city with isDestination true and state NONE
     * gives false.
     */
    val locationValid: Flowable<Boolean> = Flowable.combineLatest(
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
