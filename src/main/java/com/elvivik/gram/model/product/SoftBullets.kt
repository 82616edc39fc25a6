/*
 * Holds a title and its bullet strings, moving them through a Parcel as one string followed by a
 * string list.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

data class SoftBullets(
    val title: String,
    val bullets: List<String>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeStringList(bullets)
    }
    class SoftBulletsCreator : Parcelable.Creator<SoftBullets> {
        /**
         * The non-null assertions throw if the parcel holds a null title or list.
         */
        override fun createFromParcel(parcel: Parcel) = SoftBullets(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<SoftBullets>(size)
    }
    companion object {
        @JvmField val CREATOR = SoftBulletsCreator()
    }
}
