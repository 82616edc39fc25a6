/*
 * Holds one registry entry's quantities, prices, labels, external-retailer details and optional
 * gift-card item, and flattens it into an Android Parcel. writeToParcel writes fields in a fixed
 * order: each nullable number and the gift-card item gets a 1 or 0 presence flag first, and each
 * boolean becomes 1 or 0. CREATOR hands reading to RegistryItemCreator, which must consume values
 * in exactly this order, so adding, removing or reordering a field here means changing both files
 * together.
 */
package com.elvivik.gram.model.grws

import android.os.Parcel
import android.os.Parcelable
import com.elvivik.gram.model.egifter.EGifterItem
import org.threeten.bp.LocalDateTime

data class RegistryItem(
    val itemSequenceId: Int,
    val tcin: String? = null,
    val dpci: String? = null,
    val requestedQuantity: Int,
    val purchasedQuantity: Int,
    val returnedQuantity: Int?,
    val returnableQuantity: Int?,
    val itemAlert: String?,
    val onlineCurrentPrice: Double?,
    val onlinePrice: String?,
    val storeCurrentPrice: Double?,
    val storePrice: String?,
    val onlineEyebrows: List<String>,
    val storeEyebrows: List<String>,
    val imageUrl: String?,
    val category: String,
    val description: String,
    val note: String?,
    val mostWanted: Boolean,
    val prefilled: Boolean = false,
    val itemAddedTimestamp: LocalDateTime?,
    val eGifterItem: EGifterItem? = null,
    val isExternalItem: Boolean = false,
    val externalRetailer: String? = null,
    val externalItemColor: String? = null,
    val externalItemSize: String? = null,
    val externalItemUrl: String? = null
) : Parcelable {
    /**
     * True only when the alert text is non-blank and fewer have been purchased than requested; for
     * example, alert "Low stock" with 3 requested and 3 purchased gives false.
     */
    val isAlertState: Boolean
        get() = !itemAlert.isNullOrBlank() && requestedQuantity > purchasedQuantity

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemSequenceId)
        dest.writeString(tcin)
        dest.writeString(dpci)
        dest.writeInt(requestedQuantity)
        dest.writeInt(purchasedQuantity)
        // The flag lets the reader tell null apart from a real 0; for null, only the 0 flag is
        // written and the value slot is skipped.
        if (returnedQuantity != null) {
            dest.writeInt(1)
            dest.writeInt(returnedQuantity)
        } else {
            dest.writeInt(0)
        }
        if (returnableQuantity != null) {
            dest.writeInt(1)
            dest.writeInt(returnableQuantity)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(itemAlert)
        // Prices follow the same flag-then-double pattern, while the price string next to each is
        // written on its own and may be null independently.
        if (onlineCurrentPrice != null) {
            dest.writeInt(1)
            dest.writeDouble(onlineCurrentPrice)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(onlinePrice)
        if (storeCurrentPrice != null) {
            dest.writeInt(1)
            dest.writeDouble(storeCurrentPrice)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(storePrice)
        // The reader rebuilds these lists with createStringArrayList and asserts they are
        // non-null.
        dest.writeStringList(onlineEyebrows)
        dest.writeStringList(storeEyebrows)
        dest.writeString(imageUrl)
        dest.writeString(category)
        dest.writeString(description)
        dest.writeString(note)
        // The reader treats any non-zero int as true.
        dest.writeInt(
            when (mostWanted) {
                true -> 1
                false -> 0
            }
        )
        dest.writeInt(
            when (prefilled) {
                true -> 1
                false -> 0
            }
        )
        // The timestamp travels as a Serializable, and null is written as-is.
        dest.writeSerializable(itemAddedTimestamp)
        // After the 1 flag, the gift-card item's own fields are written inline, with flags 0
        // whatever flags this call received.
        if (eGifterItem != null) {
            dest.writeInt(1)
            eGifterItem.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(
            when (isExternalItem) {
                true -> 1
                false -> 0
            }
        )
        dest.writeString(externalRetailer)
        dest.writeString(externalItemColor)
        dest.writeString(externalItemSize)
        dest.writeString(externalItemUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistryItem> = RegistryItemCreator()
    }
}
