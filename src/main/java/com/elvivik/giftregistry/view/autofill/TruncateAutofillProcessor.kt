/*
 * Keeps only the first five characters; shorter text passes through unchanged.
 */
package com.elvivik.giftregistry.view.autofill

class TruncateAutofillProcessor : AutofillProcessor {
    override fun process(autofillValue: CharSequence): CharSequence {
        return autofillValue.take(5)
    }
}
