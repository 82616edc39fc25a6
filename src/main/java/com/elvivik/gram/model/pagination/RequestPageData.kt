/*
 * Carries a page request (size, number, limit) across Android Parcel boundaries, writing the three
 * ints in a fixed order that createFromParcel reads back by position.
 */
package com.elvivik.gram.model.pagination

import android.os.Parcel
import android.os.Parcelable

data class RequestPageData(
        val pageSize: Int,
        val pageNumber: Int,
        val pageLimit: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageSize)
        dest.writeInt(pageNumber)
        dest.writeInt(pageLimit)
    }

    companion object CREATOR: Parcelable.Creator<RequestPageData> {
        override fun newArray(size: Int): Array<RequestPageData?> = arrayOfNulls(size)
        /**
         * Arguments are read in constructor order, so this must stay in step with the write order
         * in writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = RequestPageData(source.readInt(), source.readInt(), source.readInt())
    }
}
