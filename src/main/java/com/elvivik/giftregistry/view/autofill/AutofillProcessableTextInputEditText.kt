/*
 * A text input field that lets an optional AutofillProcessor rewrite the text supplied by the
 * system autofill service before it is applied. Without a processor, the value is applied
 * unchanged.
 */
package com.elvivik.giftregistry.view.autofill

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.support.design.widget.TextInputEditText
import android.util.AttributeSet
import android.view.autofill.AutofillValue

class AutofillProcessableTextInputEditText : TextInputEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var autofillProcessor: AutofillProcessor? = null

    /**
     * The autofill framework exists from API 26 onward, so this override is only reached on those
     * versions.
     */
    @TargetApi(Build.VERSION_CODES.O)
    override fun autofill(value: AutofillValue) {
        val processor = autofillProcessor
        if (processor == null) {
            super.autofill(value)
        } else {
            // textValue is valid only for text values and throws for other kinds, so a processor
            // suits text fields only.
            val processed = processor.process(value.textValue)
            super.autofill(AutofillValue.forText(processed))
        }
    }
}
