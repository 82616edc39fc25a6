/*
 * Checks a city using a text validator's length and pattern rules.
 */
package com.elvivik.giftregistry.validation

class CityValidator(private val cityLengthValidator: LengthValidator, cityCharValidator: PatternValidator) :
        TextValidator(cityLengthValidator, cityCharValidator)
