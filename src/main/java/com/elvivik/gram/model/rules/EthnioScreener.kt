/*
 * Parcelable holder for a screener's rule name, title, subtitle, body and url, written and read as
 * five strings in the same order.
 */
package com.elvivik.gram.model.rules

import android.os.Parcel
import android.os.Parcelable

data class EthnioScreener(val ruleName: String, val title: String, val subtitle: String, val body: String, val url: String)
  : Parcelable {
  /**
   * Each read uses !!, so a null string in the parcel throws a NullPointerException when the
   * object is rebuilt.
   */
  private constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(ruleName)
    writeString(title)
    writeString(subtitle)
    writeString(body)
    writeString(url)
  }

  class Creator : Parcelable.Creator<EthnioScreener> {
    override fun createFromParcel(parcel: Parcel): EthnioScreener = EthnioScreener(parcel)

    override fun newArray(size: Int): Array<EthnioScreener?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<EthnioScreener> = Creator()
  }
}
