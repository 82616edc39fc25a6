/*
 * Writes a Boolean to a Parcel as byte 1 or 0; reading treats only byte 1 as true.
 */
package com.elvivik.gram.parcel

import android.os.Parcel

fun Parcel.writeBoolean(value: Boolean) {
    writeByte(if (value) 1 else 0)
}

fun Parcel.readBoolean(): Boolean = readByte() == 1.toByte()
