/*
 * Holds response paging metadata as a Parcelable: five ints are written and read back in the same
 * fixed sequence.
 */
package com.elvivik.gram.model.pagination

import android.os.Parcel
import android.os.Parcelable

data class ResponsePageInfo(
        val totalPages: Int,
        val pageSize: Int,
        val pageStart: Int,
        val totalSize: Int,
        val lastPage: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalPages)
        dest.writeInt(pageSize)
        dest.writeInt(pageStart)
        dest.writeInt(totalSize)
        // lastPage is stored as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (lastPage) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ResponsePageInfo> {
        override fun newArray(size: Int): Array<ResponsePageInfo?> = arrayOfNulls(size)
        override fun createFromParcel(source: Parcel) = ResponsePageInfo(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt() != 0)
    }
}
