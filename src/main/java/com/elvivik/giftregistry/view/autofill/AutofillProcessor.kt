/*
 * Contract for rewriting autofilled text before the field applies it.
 */
package com.elvivik.giftregistry.view.autofill

interface AutofillProcessor {
    fun process(autofillValue: CharSequence): CharSequence
}
