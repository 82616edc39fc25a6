/*
 * Holds whether an add-item call succeeded and which registry items it added. It is parcelled as a
 * success int, then an item count, then each item in list order.
 */
package com.elvivik.gram.model.grws

import android.os.Parcel
import android.os.Parcelable

data class AddItemStatus(val isSuccess: Boolean, val addedItems:List<RegistryItem>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isSuccess) 1 else 0)
        dest.writeInt(addedItems.size)
        addedItems.forEach { item ->
            item.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AddItemStatus> {
        override fun createFromParcel(parcel: Parcel): AddItemStatus {
            val successFlag = parcel.readInt() != 0
            var length = parcel.readInt()
            val itemList = mutableListOf<RegistryItem>()
            // Reads exactly as many items as the count written before them; 0 gives an empty list.
            while (length != 0) {
                val item = RegistryItem.CREATOR.createFromParcel(parcel)
                itemList.add(item)
                length--
            }
            return AddItemStatus(successFlag, itemList)
        }

        override fun newArray(size: Int): Array<AddItemStatus?> {
            return arrayOfNulls(size)
        }
    }

}
