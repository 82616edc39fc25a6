/*
 * Removes every character outside 0-9, then keeps at most ten digits, so "12-ab-34" becomes
 * "1234".
 */
package com.elvivik.giftregistry.view.autofill

class DigitsOnlyAutofillProcessor : AutofillProcessor {
    companion object {
        private val NON_DIGITS = Regex("[^0-9]")
    }

    override fun process(autofillValue: CharSequence): CharSequence {
        return autofillValue.replace(NON_DIGITS, "")
            .take(10)
    }
}
