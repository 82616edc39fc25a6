/*
 * Holds a facet with an optional count, a label and an id, and writes them to an Android Parcel as
 * a presence flag, the count if present, the label and the id. createFromParcel reads them back in
 * that order.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

data class Facet(val count: Int?, val label: String, val id: String) : Parcelable {

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {

    // A leading flag marks whether a count follows
    if (count != null) {
      parcel.writeInt(1)
      parcel.writeInt(count)
    } else {
      parcel.writeInt(0)
    }

    parcel.writeString(label)
    parcel.writeString(id)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Facet> {
    override fun createFromParcel(parcel: Parcel): Facet {

      // A flag of 1 followed by 12 reads as a count of 12; a flag of 0 reads as null and consumes
      // nothing more.
      val count: Int? = if (parcel.readInt() != 0) parcel.readInt() else null
      val label = parcel.readString()
      val id = parcel.readString()
      return Facet(count, label!!, id!!)
    }

    override fun newArray(size: Int): Array<Facet?> {
      return arrayOfNulls(size)
    }
  }
}
