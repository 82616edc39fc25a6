/*
 * Rebuilds a RegistryItem from a Parcel by reading values in the exact order
 * RegistryItem.writeToParcel wrote them, because Parcel reads are positional. Each presence flag
 * is read before its value, so a 0 flag leaves the field null without consuming another slot. Any
 * change to the write order must be mirrored here.
 */
package com.elvivik.gram.model.grws

import android.os.Parcel
import android.os.Parcelable
import com.elvivik.gram.model.egifter.EGifterItem
import org.threeten.bp.LocalDateTime

/**
 * Silences the deprecation warning on the untyped readSerializable call, whose result is cast to
 * LocalDateTime?.
 */
@Suppress("DEPRECATION")
class RegistryItemCreator : Parcelable.Creator<RegistryItem> {
    /**
     * Kotlin evaluates named arguments top to bottom, so this listing order is the read order. For
     * example, flag 1 then 4 gives returnedQuantity 4, while flag 0 gives null and the next
     * readInt is returnableQuantity's flag. The !! calls throw if a null list, category or
     * description was written.
     */
    override fun createFromParcel(source: Parcel): RegistryItem {
        return RegistryItem(
            itemSequenceId = source.readInt(),
            tcin = source.readString(),
            dpci = source.readString(),
            requestedQuantity = source.readInt(),
            purchasedQuantity = source.readInt(),
            returnedQuantity = if (source.readInt() != 0) source.readInt() else null,
            returnableQuantity = if (source.readInt() != 0) source.readInt() else null,
            itemAlert = source.readString(),
            onlineCurrentPrice = if (source.readInt() != 0) source.readDouble() else null,
            onlinePrice = source.readString(),
            storeCurrentPrice = if (source.readInt() != 0) source.readDouble() else null,
            storePrice = source.readString(),
            onlineEyebrows = source.createStringArrayList()!!,
            storeEyebrows = source.createStringArrayList()!!,
            imageUrl = source.readString(),
            category = source.readString()!!,
            description = source.readString()!!,
            note = source.readString(),
            mostWanted = source.readInt() != 0,
            prefilled = source.readInt() != 0,
            itemAddedTimestamp = source.readSerializable() as LocalDateTime?,
            eGifterItem = when (source.readInt()) {
                // Any non-zero flag lets EGifterItem's creator read its fields from the current
                // parcel position.
                0 -> null
                else -> EGifterItem.CREATOR.createFromParcel(source)
            },
            isExternalItem = source.readInt() != 0,
            externalRetailer = source.readString(),
            externalItemColor = source.readString(),
            externalItemSize = source.readString(),
            externalItemUrl = source.readString()
        )
    }

    /**
     * Gives Parcel a null-filled array of the requested length to fill when reading arrays of this
     * type.
     */
    override fun newArray(size: Int): Array<RegistryItem?> {
        return arrayOfNulls(size)
    }
}
