/*
 * Bundles the optional strings that describe a search page into a Parcelable. Each field defaults
 * to null, so callers set only what they have, and the five strings move through the Parcel in one
 * fixed order.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

/**
 * A parcelable class containing all the information required to load a search page
 */
data class SearchQuery(
        val query: String? = null,
        val facets: String? = null,
        val sort: String? = null,
        val endecaId: String? = null,
        val categoryId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The creator reads in this exact order, so swapping two writes, such as sort and endecaId,
     * would silently return each value in the other's field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(query)
        dest.writeString(facets)
        dest.writeString(sort)
        dest.writeString(endecaId)
        dest.writeString(categoryId)
    }
    class SearchQueryCreator: Parcelable.Creator<SearchQuery> {
        override fun createFromParcel(source: Parcel): SearchQuery = SearchQuery(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<SearchQuery?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = SearchQueryCreator()
    }
}
