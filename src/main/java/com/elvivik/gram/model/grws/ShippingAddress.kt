/*
 * Carries one shipping address, with a name and an avsCode, through a Parcel as ten strings in
 * declaration order. createFromParcel reads them back in the same order, so adding or moving a
 * field needs the same change on both sides.
 */
package com.elvivik.gram.model.grws

import android.os.Parcel
import android.os.Parcelable

data class ShippingAddress(
	  val city: String,
	  val state: String,
	  val country: String,
	  val addressId: String,
	  val firstName: String,
	  val lastName: String?,
	  val addressLine1: String,
	  val addressLine2: String?,
	  val zipCode: String,
	  val avsCode: String
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(city)
			writeString(state)
			writeString(country)
			writeString(addressId)
			writeString(firstName)
			writeString(lastName)
			writeString(addressLine1)
			writeString(addressLine2)
			writeString(zipCode)
			writeString(avsCode)
		}
	}

	override fun describeContents() = 0

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ShippingAddress> = object : Parcelable.Creator<ShippingAddress> {

			override fun createFromParcel(p: Parcel) = with(p) {
				// Every field except lastName and addressLine2 is read with !!, so a null read for
				// any other field throws NullPointerException instead of producing an address.
				ShippingAddress(
					city = readString()!!,
					state = readString()!!,
					country = readString()!!,
					addressId = readString()!!,
					firstName = readString()!!,
					lastName = readString(),
					addressLine1 = readString()!!,
					addressLine2 = readString(),
					zipCode = readString()!!,
					avsCode = readString()!!
				)
			}

			override fun newArray(size: Int) = arrayOfNulls<ShippingAddress>(size)
		}
	}
}
