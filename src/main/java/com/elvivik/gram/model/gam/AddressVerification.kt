/*
 * Models an address check outcome as either one confirmed ProfileAddress or a list of suggested
 * Address values, with verified fixed to true or false by the subtype. Each variant writes and
 * reads itself through its own CREATOR. No tag naming the variant is written, so the reader must
 * use the creator of the same subtype that wrote the parcel.
 */
package com.elvivik.gram.model.gam

import android.os.Parcel
import android.os.Parcelable
import com.elvivik.gram.api.gam.response.Address
import com.elvivik.gram.api.gam.response.ProfileAddress

/**
 * Represents the result of an address verification.
 * Contains 2 variants: Verified and Suggestions.
 */
sealed class AddressVerification(val verified: Boolean): Parcelable {
    data class Verified(val address: ProfileAddress) : AddressVerification(true) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the address is written, because the subtype alone determines verified.
            address.writeToParcel(dest, 0)
        }

        companion object CREATOR : Parcelable.Creator<Verified> {
            override fun createFromParcel(parcel: Parcel): Verified {
                val address = ProfileAddress.createFromParcel(parcel)
                return Verified(address)
            }

            override fun newArray(size: Int): Array<Verified?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class Suggestions(val suggestions: List<Address>) : AddressVerification(false) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count goes first so createFromParcel knows how many addresses follow; an empty
            // list writes just 0.
            dest.writeInt(suggestions.size)
            suggestions.forEach { address ->
                address.writeToParcel(dest, 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<Suggestions> {
            override fun createFromParcel(parcel: Parcel): Suggestions {
                var length = parcel.readInt()
                val addresses = mutableListOf<Address>()
                // Counts down from the written size, so a size of 0 yields an empty list and the
                // order matches the write order.
                while (length != 0) {
                    val address = Address.createFromParcel(parcel)
                    addresses.add(address)
                    length--
                }
                return Suggestions(addresses)
            }

            override fun newArray(size: Int): Array<Suggestions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
