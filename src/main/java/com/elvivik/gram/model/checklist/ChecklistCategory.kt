/*
 * Holds one checklist category with its subcategory, item types, checked flag and optional
 * last-updated item, and moves it through an Android Parcel. writeToParcel and createFromParcel
 * walk the fields in one fixed order. Nested item types and the last-updated item are written by
 * their own writeToParcel and read by their own CREATOR at that point in the stream. Any field
 * that is added or moved must be changed in both methods, or every later read would be shifted.
 */
package com.elvivik.gram.model.checklist

import android.os.Parcel
import android.os.Parcelable

data class ChecklistCategory(
        val checklistId: String,
        val categoryId: String,
        val name: String,
        val displayOrder: Int,
        val subCategoryId: String,
        val subCategoryName: String,
        val subCategoryDisplayOrder: Int,
        val subCategoryUrl: String,
        val itemTypes: List<ChecklistItemType>,
        var checked: Boolean,
        val lastUpdatedItem: ChecklistLastUpdatedItem?,
        val itemCount: Int,
        val imageUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(checklistId)
            writeString(categoryId)
            writeString(name)
            writeInt(displayOrder)
            writeString(subCategoryId)
            writeString(subCategoryName)
            writeInt(subCategoryDisplayOrder)
            writeString(subCategoryUrl)

            // Item types are length-prefixed: a list of 2 writes 2, then two item-type records.
            writeInt(itemTypes.size)
            itemTypes.forEach { it.writeToParcel(parcel, 0) }

            // The boolean is written as an int (true as 1, false as 0), and the reader treats any
            // nonzero value as true.
            writeInt(if (checked) 1 else 0)

            // A 1 or 0 marker comes before the optional item so the reader knows whether its
            // fields follow.
            if(lastUpdatedItem != null){
                writeInt(1)
                lastUpdatedItem.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            writeInt(itemCount)

            writeString(imageUrl)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChecklistCategory> = object : Parcelable.Creator<ChecklistCategory> {
            override fun createFromParcel(parcel: Parcel): ChecklistCategory {
                return with(parcel) {
                    val checklistId = readString()
                    val categoryId = readString()
                    val name = readString()
                    val displayOrder = readInt()
                    val subCategoryId = readString()
                    val subCategoryName = readString()
                    val subCategoryDisplayOrder = readInt()
                    val subCategoryUrl = readString()

                    val numOfItemTypes = readInt()
                    val itemTypes = mutableListOf<ChecklistItemType>().apply {
                        for(i in 0 until numOfItemTypes) {
                            add(ChecklistItemType.CREATOR.createFromParcel(this@with))
                        }
                    }

                    val checked = readInt() != 0

                    // A marker of 0 means no item was written, so nothing more is read for it.
                    val lastUpdatedItem = when (readInt()) { // 0-false, 1-true
                        0 -> null
                        else -> ChecklistLastUpdatedItem.CREATOR.createFromParcel(this)
                    }

                    val itemCount = readInt()

                    val imageUrl = readString()

                    // The non-null assertions throw if any required string comes back null,
                    // because those constructor parameters are non-nullable.
                    ChecklistCategory(checklistId!!, categoryId!!, name!!, displayOrder, subCategoryId!!, subCategoryName!!, subCategoryDisplayOrder, subCategoryUrl!!, itemTypes, checked,lastUpdatedItem, itemCount, imageUrl!!)
                }
            }

            override fun newArray(i: Int): Array<ChecklistCategory?> {
                return arrayOfNulls(i)
            }
        }
    }
}
