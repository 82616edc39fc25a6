/*
 * Parcelable results sent back after an item is deleted, updated or has its variation changed.
 * Each subclass writes its fields in writeToParcel and reads them back in the same order in its
 * Parcel constructor. A companion named CREATOR serves as the static creator field that Android
 * looks up when it rebuilds the object.
 */
package com.elvivik.giftregistry.ui.edit_item

import android.os.Parcel
import android.os.Parcelable
import com.elvivik.gram.model.grws.RegistryItem

/**
 * Events sent back when an item has been edited.
 */
sealed class ItemEvent : Parcelable {

    /**
     * ITEM delete event.
     *
     * @property registryItem deleted item.
     */
    data class ItemDeleted(
        val registryItem: RegistryItem,
        val deleteDelay: Long
    ) : ItemEvent() {

        /**
         * Reads the item first and then the delay, the same order writeToParcel uses. Reordering
         * either side would mix up the fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(RegistryItem::class.java.classLoader),
            parcel.readLong()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(registryItem, flags)
            parcel.writeLong(deleteDelay)
        }

        /**
         * Returns zero because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<ItemDeleted> {
            override fun createFromParcel(parcel: Parcel): ItemDeleted {
                return ItemDeleted(parcel)
            }

            /**
             * Used when arrays of this type are unparcelled, and every slot starts as null.
             */
            override fun newArray(size: Int): Array<ItemDeleted?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * ITEM update event.
     *
     * @property itemSequenceId item sequenceId.
     */
    data class ItemUpdated(
        val itemSequenceId: Int
    ) : ItemEvent() {

        /**
         * A single int, so the read mirrors writeInt exactly.
         */
        constructor(parcel: Parcel) : this(parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(itemSequenceId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ItemUpdated> {
            override fun createFromParcel(parcel: Parcel): ItemUpdated {
                return ItemUpdated(parcel)
            }

            override fun newArray(size: Int): Array<ItemUpdated?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ItemVariationChanged(
        val tcin: String
    ) : ItemEvent() {

        /**
         * Reads back the one string that writeToParcel writes.
         */
        constructor(parcel: Parcel) : this(parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tcin)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ItemVariationChanged> {
            override fun createFromParcel(parcel: Parcel): ItemVariationChanged {
                return ItemVariationChanged(parcel)
            }

            override fun newArray(size: Int): Array<ItemVariationChanged?> {
                return arrayOfNulls(size)
            }
        }
    }
}
