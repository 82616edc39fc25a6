/*
 * Parcelable wrapper for a navigation destination id; only that int is written, and CREATOR reads
 * it back to rebuild an equal instance.
 */
package com.elvivik.giftregistry.data.model

import android.os.Parcel
import android.os.Parcelable

data class NavigationDestination(val destinationId:Int):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(destinationId)
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<NavigationDestination> {
        override fun createFromParcel(source: Parcel) = NavigationDestination(source.readInt())
        override fun newArray(size: Int) = arrayOfNulls<NavigationDestination>(size)
    }
}
