package com.elvivik.giftregistry.spans

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import a.a.a.a.a_2

class DiffSpanFormatter(private val differ: a_2) : TextDiffer {

    override fun diff(sequence1: CharSequence, sequence2: CharSequence): CharSequence {
        val diff = differ.a(sequence1.toString(), sequence2.toString())
        differ.a(diff)

        // INSERT entries are appended in bold and EQUAL entries as plain text. Entries with any
        // other tag are left out of the result.
        return with(SpannableStringBuilder()) {
            for (i in diff) {
                when (i.a) {
                    // Exclusive flags stop text appended right after from inheriting the bold.
                    a_2.c_2.INSERT -> append(i.b, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    a_2.c_2.EQUAL -> append(i.b)
                    else -> continue
                }
            }
            this
        }
    }
}
