package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

/**
 * A parcelable class containing all the information required for a UI element to represent
 * a sort option
 */
data class SortOption(
        val value: String,
        val label: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * value goes before label and is read back in that order. Swapping either side exchanges the
     * two strings without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(label)
    }

    class SortOptionCreator: Parcelable.Creator<SortOption> {
        override fun createFromParcel(source: Parcel): SortOption = SortOption(
                source.readString()!!,
                source.readString()!!
        )

        override fun newArray(size: Int): Array<SortOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = SortOptionCreator()
    }
}
