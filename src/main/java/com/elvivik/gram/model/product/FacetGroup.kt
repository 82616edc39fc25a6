package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

/**
 * Pojo containing a search category and any sub categories/facets the category includes.
 *
 * @constructor Creates a new FacetGroup
 * @param label Title of the facets
 * @param facets The actual facets
 *
 */
data class FacetGroup(val label: String, val facets: List<Facet>) : Parcelable {
  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeString(label)
    // The size goes before the facets so the reader knows how many to read. Nothing marks the end
    // of the list.
    parcel.writeInt(facets.size)
    for (facet in facets) {
      // Each facet is written inline into this parcel in its own field layout, and
      // Facet.createFromParcel reads it back.
      facet.writeToParcel(parcel, 0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FacetGroup> {
    override fun createFromParcel(parcel: Parcel): FacetGroup {
      val label = parcel.readString()
      val size = parcel.readInt()
      val facets = mutableListOf<Facet>()
      // Runs exactly size times, and the index is unused. A size of zero gives an empty list.
      for (index in size downTo 1) {
        facets.add(Facet.createFromParcel(parcel))
      }
      return FacetGroup(label!!, facets)
    }

    override fun newArray(size: Int): Array<FacetGroup?> {
      return arrayOfNulls(size)
    }
  }
}
