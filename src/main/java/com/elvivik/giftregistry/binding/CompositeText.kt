/*
 * Concatenates a list of ResourceText pieces, in list order, into one text when resolved with a
 * Context, and carries that list through a Parcel. The private Parcel constructor reads back the
 * typed list that writeToParcel writes, using ResourceText.CREATOR for each element. Equality and
 * hash code depend only on the list contents.
 */
package com.elvivik.giftregistry.binding

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

/**
 * [Resolvable] implementation that is bound to a list of [ResourceText] objects, each of which
 * must be individually resolvable at runtime with a non-null [Context].
 */
@SuppressLint("ParcelCreator")
class CompositeText(private val boundStrings:List<ResourceText>) : Parcelable, Resolvable {

    /**
     * The !! throws if the parcel yields a null list instead of the typed list written by
     * writeToParcel.
     */
    private constructor(source: Parcel):
            this(source.createTypedArrayList(ResourceText.CREATOR)!!)

    override fun resolve(context: Context): CharSequence? {
        val builder = StringBuilder()
        boundStrings.forEach {
            builder.append(it.resolve(context))
        }
        // Returns the StringBuilder itself, which is why resolveString is overridden: the
        // interface default would give null for any CharSequence that is not a String. An empty
        // list resolves to empty text.
        return builder
    }

    override fun resolveString(context: Context): String? {
        return resolve(context).toString()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is CompositeText) {
            this.boundStrings == other.boundStrings
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(boundStrings)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dest != null) {
            dest.writeTypedList(boundStrings)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompositeText> {
            override fun createFromParcel(source: Parcel): CompositeText {
                return CompositeText(source)
            }

            override fun newArray(size: Int): Array<CompositeText?> {
                return arrayOfNulls(size)
            }
        }
    }
}
