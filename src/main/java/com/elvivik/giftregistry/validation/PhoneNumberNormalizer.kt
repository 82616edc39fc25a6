/*
 * Normalizes phone input using Android's PhoneNumberUtils.normalizeNumber.
 */
package com.elvivik.giftregistry.validation

import android.telephony.PhoneNumberUtils

class PhoneNumberNormalizer: PhoneNormalizer {
    override fun normalize(phone: String): String = PhoneNumberUtils.normalizeNumber(phone)
}
