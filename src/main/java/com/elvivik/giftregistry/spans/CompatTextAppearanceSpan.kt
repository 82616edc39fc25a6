/*
 * A TextAppearanceSpan that also swaps in a given Typeface, faking any bold or italic that the
 * typeface lacks. Factory.create builds a plain TextAppearanceSpan on API 27 and above, and this
 * subclass on older versions. Parcelling writes only an index into a process-wide typeface list,
 * so that list grows by one entry per distinct typeface and never shrinks.
 */
package com.elvivik.giftregistry.spans

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.text.TextPaint
import android.text.style.TextAppearanceSpan

import com.elvivik.GuestRegistry.R

class CompatTextAppearanceSpan
constructor(
        context: Context,
        appearance: Int,
        private val typeface: Typeface?)
    : TextAppearanceSpan(context, appearance) {

    companion object Factory {
        fun create(context: Context, appearance: Int, typeface: Typeface?): TextAppearanceSpan {
            // On API 27 and above the typeface argument is dropped.
            return if (Build.VERSION.SDK_INT >= 27) {
                TextAppearanceSpan(context, appearance)
            } else {
                CompatTextAppearanceSpan(context, appearance, typeface)
            }

        }
    }

    object TypefaceRegistry {
        private val typefaces: MutableList<Typeface?> = arrayListOf()

        // Writes the index of the typeface in a process-wide list instead of the typeface itself
        fun writeTypeface(parcel: Parcel, typeface: Typeface?) {
            // indexOf matches by equals, and null is stored like any other entry. The first
            // typeface gets 0, the same one again gets 0, and a new one gets 1.
            var index = typefaces.indexOf(typeface)
            if (index == -1) {
                index = typefaces.size
                typefaces.add(typeface)
            }
            parcel.writeInt(index)
        }
    }

    override fun describeContents() = 0

    // Only the registry index for this span's typeface is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TypefaceRegistry.writeTypeface(dest, typeface)
    }

    override fun getSpanTypeId() = R.id.textappearance_compat_span

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The typeface is applied after super so that it replaces whatever typeface the appearance
        // set.
        applyTypeface(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        super.updateMeasureState(paint)
        applyTypeface(paint)
    }

    // Fakes the bold and italic styles that the new typeface does not provide
    private fun applyTypeface(paint: Paint) {
        // A null typeface leaves the paint as super left it.
        typeface?.let {
            val oldStyle = paint.typeface?.style ?: 0
            // fakeStyle keeps the styles the paint had that the new typeface lacks. For example,
            // BOLD_ITALIC (3) with an italic face (2) gives 3 and not 2, which is 1, so only bold
            // is faked.
            val fakeStyle = oldStyle and it.style.inv()
            if ((fakeStyle and Typeface.BOLD) != 0) {
                paint.isFakeBoldText = true
            }

            if ((fakeStyle and Typeface.ITALIC) != 0) {
                // A negative skew slants the glyphs to the right, which imitates italic.
                paint.textSkewX = -0.25f
            }

            // This must come last, because the old style is read from the paint's previous
            // typeface.
            paint.typeface = it
        }
    }
}
