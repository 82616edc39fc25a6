/*
 * Holds either a literal message or a string resource id with optional format args, and turns it
 * into text with a Context. Each public constructor sets exactly one of resId and message, and
 * resolve prefers resId when it is set. In the Parcel, every field is written as a boolean
 * presence flag followed by its value, in the order resId, message, args.
 */
package com.elvivik.giftregistry.binding

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.StringRes
import com.elvivik.gram.parcel.readBoolean as readBooleanByte
import com.elvivik.gram.parcel.writeBoolean as writeBooleanByte
import java.util.Arrays
import java.util.Objects

/**
 * [Resolvable] implementation that is bound to an optional message with an optional resource id.
 */
@SuppressLint("ParcelCreator")
class ResourceText private constructor(@StringRes private val resId: Int?, private val message: String?, private val args: Array<out Any>?)
    : Parcelable, Resolvable {

    constructor(message: String) : this(null, message, null)
    constructor(@StringRes messageResId: Int) : this(messageResId, null, null)
    constructor(@StringRes messageResId: Int, vararg args: Any) : this(messageResId, null, args)

    /**
     * Reads the flag-then-value pairs in the order writeToParcel writes them. A false flag yields
     * null for that field.
     */
    private constructor(source: Parcel) :
            this(if (source.readBooleanByte()) source.readInt() else null, if (source.readBooleanByte()) source.readString() else null, if (source.readBooleanByte()) {
                source.readArray(ResourceText::class.java.classLoader)
            } else {
                null
            })

    override fun resolve(context: Context): CharSequence? {
        if (resId != null) {
            val args = this.args
            if (args != null) {
                // Args that are Resolvable, such as a nested ResourceText, are resolved first. A
                // resource with one placeholder and a nested literal "Bob" therefore formats with
                // "Bob".
                val resolvedArgs = args.map {
                    return@map if (it is Resolvable) {
                        it.resolve(context)
                    } else {
                        it
                    }
                }.toTypedArray()

                // getString formats into a plain String and drops any styling, whereas the no-args
                // branch uses getText, which keeps styled spans.
                return context.getString(resId, *resolvedArgs)
            } else {
                return context.getText(resId)
            }

        } else {
            return message
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is ResourceText) {
            this.resId == other.resId && this.message == other.message && Arrays.equals(this.args, other.args)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Arrays.hashCode(null) is 0, so an instance without args still hashes consistently with
        // equals, which treats two null arrays as equal.
        return Objects.hash(message, resId, Arrays.hashCode(args))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dest != null) {
            dest.writeBooleanByte(resId != null)
            if (resId != null) {
                dest.writeInt(resId)
            }

            dest.writeBooleanByte(message != null)
            if (message != null) {
                dest.writeString(message)
            }

            dest.writeBooleanByte(args != null)
            if (args != null) {
                dest.writeArray(args)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResourceText> {
            override fun createFromParcel(source: Parcel): ResourceText {
                return ResourceText(source)
            }

            override fun newArray(size: Int): Array<ResourceText?> {
                return arrayOfNulls(size)
            }
        }
    }
}
