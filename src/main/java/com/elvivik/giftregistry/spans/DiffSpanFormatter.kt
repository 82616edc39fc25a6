/*
 * Implements TextDiffer by diffing the two strings and rebuilding only the second text, with
 * inserted runs in bold and deleted runs dropped. The output's plain text therefore equals
 * sequence2.
 */
package com.elvivik.giftregistry.spans

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch

class DiffSpanFormatter(private val differ: DiffMatchPatch) : TextDiffer {

    override fun diff(sequence1: CharSequence, sequence2: CharSequence): CharSequence {
        val diff = differ.diffMain(sequence1.toString(), sequence2.toString())
        // The cleanup edits the list in place and merges tiny fragments into larger runs.
        differ.diffCleanupSemantic(diff)

        return with(SpannableStringBuilder()) {
            for (i in diff) {
                when (i.operation) {
                    // EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting the bold.
                    DiffMatchPatch.Operation.INSERT -> append(i.text, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    DiffMatchPatch.Operation.EQUAL -> append(i.text)
                    else -> continue
                }
            }
            this
        }
    }
}
