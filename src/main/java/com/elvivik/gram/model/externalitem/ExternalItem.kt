/*
 * Models externally hosted registry items as a sealed hierarchy, parcelled with a leading int type
 * tag so one base creator can choose the subtype. Honeyfund.writeToParcel writes the tag, then the
 * shared fields, then its own fields. ExternalItemCreator peeks at the tag, rewinds, and hands off
 * to HoneyfundCreator. HoneyfundCreator skips the tag before the private Parcel constructor reads
 * the fields in the same order. Booleans go through the aliased read and write helpers, which must
 * stay paired.
 */
package com.elvivik.gram.model.externalitem

import android.os.Parcel
import android.os.Parcelable
import com.elvivik.gram.parcel.readBoolean as readBooleanByte
import com.elvivik.gram.parcel.writeBoolean as writeBooleanByte

sealed class ExternalItem : Parcelable {
    abstract val itemSequenceId: Int
    abstract val mostWanted: Boolean
    abstract val visible: Boolean
    abstract val note: String?
    abstract val url: String?

    data class Honeyfund(override val itemSequenceId: Int,
                         override val mostWanted: Boolean,
                         override val visible: Boolean,
                         override val note: String?,
                         override val url: String?,
                         val type: HoneyfundType,
                         val imageUrl: String) :
            ExternalItem() {

        // Reads fields in exactly the order writeToParcel writes them after the tag. An ordinal
        // outside HoneyfundType.values() throws ArrayIndexOutOfBoundsException.
        private constructor(parcel: Parcel) : this(
                itemSequenceId = parcel.readInt(),
                mostWanted = parcel.readBooleanByte(),
                visible = parcel.readBooleanByte(),
                note = parcel.readString(),
                url = parcel.readString(),
                type = HoneyfundType.values()[parcel.readInt()],
                imageUrl = parcel.readString()!!)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(TYPE_HONEYFUND)
            dest.writeInt(itemSequenceId)
            dest.writeBooleanByte(mostWanted)
            dest.writeBooleanByte(visible)
            dest.writeString(note)
            dest.writeString(url)

            // The type is stored as its ordinal: CRUISE writes 2 and reads back as values()[2].
            // Reordering the enum entries therefore changes how existing parcels decode.
            dest.writeInt(type.ordinal)
            dest.writeString(imageUrl)
        }

        companion object {
            @JvmField
            val CREATOR = HoneyfundCreator()
        }

        class HoneyfundCreator : Parcelable.Creator<Honeyfund> {
            override fun createFromParcel(parcel: Parcel): Honeyfund {
                // Discards the tag so the constructor starts at itemSequenceId. The parcel must be
                // positioned at the tag, as ExternalItemCreator ensures by rewinding.
                parcel.readInt()
                return Honeyfund(parcel)
            }

            override fun newArray(capacity: Int): Array<Honeyfund?> {
                return arrayOfNulls(capacity)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = ExternalItemCreator()

        /**
         * Tag written first by Honeyfund and matched in ExternalItemCreator. Any new subtype needs
         * its own distinct value here and a matching branch.
         */
        private const val TYPE_HONEYFUND = 1
    }

    class ExternalItemCreator : Parcelable.Creator<ExternalItem> {
        override fun createFromParcel(parcel: Parcel): ExternalItem {
            // Expects a leading int tag before the subtype's fields; the tag is read here,
            // then the position is restored and Honeyfund.CREATOR reads the tag and the rest.
            val start = parcel.dataPosition()
            val type: Int = parcel.readInt()

            return when (type) {
                TYPE_HONEYFUND -> {
                    parcel.setDataPosition(start)
                    Honeyfund.CREATOR.createFromParcel(parcel)
                }
                else -> {
                    // Any tag other than TYPE_HONEYFUND stops here instead of reading the
                    // following bytes as Honeyfund fields.
                    throw IllegalArgumentException("unknown ExternalItem type: $type")
                }
            }
        }

        override fun newArray(capacity: Int): Array<ExternalItem?> {
            return arrayOfNulls(capacity)
        }
    }
}
