/*
 * Pairs a barcode with the items purchased and returned under it, and parcels them as a barcode
 * string followed by two length-prefixed RegistryItem lists. createFromParcel reads them back in
 * the same order.
 */
package com.elvivik.gram.model.grws

import android.os.Parcel
import android.os.Parcelable

data class ReturnBarcode(
    val barcode: String,
    val purchasedItems: List<RegistryItem> = listOf(),
    val returnedItems: List<RegistryItem> = listOf()
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(barcode)
			writeInt(purchasedItems.size)
			purchasedItems.forEach { it.writeToParcel(this, 0) }
			// Each list has its own count, so the reader knows where purchased items end and
			// returned items begin.
			writeInt(returnedItems.size)
			returnedItems.forEach { it.writeToParcel(this, 0) }
		}
	}

	override fun describeContents() = 0

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ReturnBarcode> = object : Parcelable.Creator<ReturnBarcode> {
			override fun createFromParcel(p: Parcel) = with(p) {
				ReturnBarcode(
					barcode = readString()!!,
					purchasedItems = List(readInt()) { RegistryItem.CREATOR.createFromParcel(p) },
					returnedItems = List(readInt()) { RegistryItem.CREATOR.createFromParcel(p) }
				)
			}

			override fun newArray(size: Int) = arrayOfNulls<ReturnBarcode>(size)
		}
	}
}
