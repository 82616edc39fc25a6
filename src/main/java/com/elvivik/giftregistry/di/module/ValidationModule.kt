/*
 * Supplies input-validation pieces: a name pattern, the platform email pattern, a phone
 * normalizer, integer length limits and LengthValidator builders. The limits are read from
 * R.integer resources on every call, so a bound is changed in the resources, not here. The create
 * methods take plain ints, so the caller must pair each min with the max for the same field. Two
 * of them take one value and use it as both bounds.
 */
package com.elvivik.giftregistry.di.module

import android.content.Context
import android.util.Patterns
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.validation.LengthValidator
import com.elvivik.giftregistry.validation.PhoneNormalizer
import com.elvivik.giftregistry.validation.PhoneNumberNormalizer
import java.util.regex.Pattern

class ValidationModule {

    fun provideNamePattern(): Pattern {
        // Matches one or more ASCII letters, digits, hyphens, spaces, apostrophes or periods, so
        // "Mary-Ann O'Neil" fits when the whole string is matched. An empty string fails because
        // of the +.
        return Pattern.compile("[A-Za-z0-9- '.]+")
    }

    fun provideEmailPattern(): Pattern {
        return Patterns.EMAIL_ADDRESS
    }

    fun provideNameFactory(): PhoneNormalizer {
        return PhoneNumberNormalizer()
    }

    /**
     * getInteger throws Resources.NotFoundException if the id has no value in the current
     * resources; the same holds for every limit below.
     */
    fun provideNameMinLength(context: Context): Int {
        return context.resources.getInteger(R.integer.name_min_length)
    }

    fun provideNameMaxLength(context: Context): Int {
        return context.resources.getInteger(R.integer.name_max_length)
    }

    fun provideSchoolMinLength(context: Context): Int {
        return context.resources.getInteger(R.integer.school_min_length)
    }

    fun provideSchoolMaxLength(context: Context): Int {
        return context.resources.getInteger(R.integer.school_max_length)
    }

    fun provideRegistryNameMinLength(context: Context): Int {
        return context.resources.getInteger(R.integer.registry_name_min_length)
    }

    fun provideRegistryNameMaxLength(context: Context): Int {
        return context.resources.getInteger(R.integer.registry_name_max_length)
    }

    fun provideCityMinLength(context: Context): Int {
        return context.resources.getInteger(R.integer.city_min_length)
    }

    fun provideCityMaxLength(context: Context): Int {
        return context.resources.getInteger(R.integer.city_max_length)
    }

    fun provideAddressLineMinLength(context: Context): Int {
        return context.resources.getInteger(R.integer.address_line_min_length)
    }

    fun provideAddressLineMaxLength(context: Context): Int {
        return context.resources.getInteger(R.integer.address_line_max_length)
    }

    fun provideZipLength(context: Context): Int {
        return context.resources.getInteger(R.integer.zip_length)
    }

    fun providePhoneLength(context: Context): Int {
        val phoneLengthNoFormatting = context.resources.getInteger(R.integer.phone_length_no_formatting)
        return phoneLengthNoFormatting
    }

    fun provideItemNotesMinLength(context: Context): Int {
        return context.resources.getInteger(R.integer.item_notes_min_length)
    }

    fun provideItemNotesMaxLength(context: Context): Int {
        val integer = context.resources.getInteger(R.integer.item_notes_max_length)
        return integer
    }

    /**
     * min and max reach LengthValidator as given; nothing here checks that min is at most max.
     */
    fun createNameRange(min: Int, max: Int): LengthValidator {
        return LengthValidator(min, max)
    }

    fun createSchoolRange(min: Int, max: Int): LengthValidator {
        return LengthValidator(min, max)
    }

    fun createRegistryNameRange(min: Int, max: Int): LengthValidator {
        return LengthValidator(min, max)
    }

    fun createCityRange(min: Int, max: Int): LengthValidator {
        return LengthValidator(min, max)
    }

    fun createAddressLineRange(min: Int, max: Int): LengthValidator {
        return LengthValidator(min, max)
    }

    /**
     * The single length is used as both bounds, so 5 becomes LengthValidator(5, 5) and allows only
     * one length if the bounds are inclusive.
     */
    fun createExactLengthRange(length: Int): LengthValidator {
        return LengthValidator(length, length)
    }

    /**
     * Builds the same validator as createExactLengthRange.
     */
    fun createZipRange(length: Int): LengthValidator {
        return LengthValidator(length, length)
    }

    fun createItemNotesRange(min: Int, max: Int): LengthValidator {
        return LengthValidator(min, max)
    }
}
