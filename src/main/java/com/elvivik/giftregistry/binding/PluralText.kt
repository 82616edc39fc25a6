/*
 * Resolves a plurals resource for a quantity, optionally formatted with args, and parcels those
 * three values. Args that are themselves Resolvable are resolved with the same Context before
 * formatting, so nested texts are localized too. The Parcel layout is messageResId, quantity, a
 * boolean for whether args exist, then the args array, and the private Parcel constructor must
 * read in that same order.
 */
package com.elvivik.giftregistry.binding

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.PluralsRes
import com.elvivik.gram.parcel.readBoolean as readBooleanByte
import com.elvivik.gram.parcel.writeBoolean as writeBooleanByte
import java.util.Arrays
import java.util.Objects

/**
 * [Resolvable] implementation that is bound to a plurals resource id with the provided quantity and
 * optional format args.
 */
@SuppressLint("ParcelCreator")
class PluralText : Parcelable, Resolvable {

    @PluralsRes
    private val messageResId: Int
    private val quantity: Int
    /**
     * Null means no format args, and resolve then uses getQuantityText. Any non-null array, even
     * an empty one, makes resolve format with getQuantityString.
     */
    private val args: Array<out Any>?

    constructor(@PluralsRes messageResId: Int, quantity: Int) {
        this.messageResId = messageResId
        this.quantity = quantity
        this.args = null
    }

    constructor(@PluralsRes messageResId: Int, quantity: Int, vararg args: Any) {
        this.messageResId = messageResId
        this.quantity = quantity
        this.args = args
    }

    private constructor(source: Parcel) {
        messageResId = source.readInt()
        quantity = source.readInt()
        args = if (source.readBooleanByte()) {
            source.readArray(javaClass.classLoader)
        } else {
            null
        }
    }

    override fun resolve(context: Context): CharSequence? {
        // With no args, the quantity only selects the plural form, and the resource text is
        // returned with any styling intact.
        val args = this.args ?:  return context.resources.getQuantityText(messageResId, quantity)
        val resolvedArgs = args.map {
            return@map if (it is Resolvable) {
                it.resolve(context)
            } else {
                it
            }
        }.toTypedArray()

        // For example, quantity 3 with args (3) selects the plural form for 3 and puts 3 into its
        // format placeholder. Formatting yields a plain String.
        return context.resources.getQuantityString(messageResId, quantity, *resolvedArgs)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is PluralText) {
            // Arrays.equals compares args element by element. Two null arrays match, but a null
            // array and an empty array do not.
            this.messageResId == other.messageResId
                    && this.quantity == other.quantity
                    && Arrays.equals(this.args, other.args)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(quantity, messageResId, Arrays.hashCode(args))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dest != null) {
            dest.writeInt(messageResId)
            dest.writeInt(quantity)
            dest.writeBooleanByte(args != null)
            if (args != null) {
                dest.writeArray(args)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PluralText> {
            override fun createFromParcel(source: Parcel): PluralText {
                return PluralText(source)
            }

            override fun newArray(size: Int): Array<PluralText?> {
                return arrayOfNulls(size)
            }
        }
    }
}
