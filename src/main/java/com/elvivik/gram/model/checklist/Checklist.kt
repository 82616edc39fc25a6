/*
 * Carries a checklist's registry id, item count and categories across an Android Parcel.
 * writeToParcel writes the id, the count, then the category list length followed by each category;
 * CREATOR reads them back in the same order, so both methods must change together.
 */
package com.elvivik.gram.model.checklist

import android.os.Parcel
import android.os.Parcelable

data class Checklist(
        val registryId: String?,
        val itemCount: Int,
        val categories: List<ChecklistCategory> = emptyList()
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(registryId)
            writeInt(itemCount)
            // This length prefix tells the reader how many categories to rebuild; an empty list
            // writes 0 and reads back as an empty list.
            writeInt(categories.size)
            categories.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Checklist> = object : Parcelable.Creator<Checklist> {
            override fun createFromParcel(parcel: Parcel): Checklist {
                return with(parcel) {
                    val registryId = readString()
                    val itemCount = readInt()
                    // This is the category count written above, not the itemCount field read just
                    // before it.
                    val numOfItems = readInt()
                    val categories = mutableListOf<ChecklistCategory>().apply {
                        for(i in 0 until numOfItems) {
                            add(ChecklistCategory.CREATOR.createFromParcel(this@with))
                        }
                    }
                    Checklist(registryId, itemCount, categories)
                }
            }

            override fun newArray(i: Int): Array<Checklist?> {
                return arrayOfNulls(i)
            }
        }
    }
}
