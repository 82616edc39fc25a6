/*
 * Parcels a sort option, a set of filter strings and an optional category so they can travel in a
 * Bundle. createFromParcel reads the fields back in the same order that writeToParcel writes them.
 */
package com.elvivik.giftregistry.ui.filter

import android.os.Parcel
import android.os.Parcelable
import com.elvivik.gram.model.product.Facet
import com.elvivik.gram.model.product.SortOption

/**
 * Convenience class to bind the sort, filter and category options to apply.
 */
data class FilterSortSet(
        val sort: SortOption,
        val filters: Set<String>,
        val category: Facet?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(sort, flags)
        // The count comes first so the reader knows how many strings follow; for example, filters
        // {"a", "b"} are written as 2, "a", "b".
        writeInt(filters.size)
        filters.forEach { entry ->
            writeString(entry)
        }
        writeParcelable(category, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterSortSet> {
            override fun createFromParcel(source: Parcel): FilterSortSet = FilterSortSet(
                    source.readParcelable<SortOption>(FilterSortSet::class.java.classLoader),
                    source.readInt().let { size ->
                        LinkedHashSet<String>(size).apply {
                            repeat(size) {
                                add(source.readString())
                            }
                        }
                    },
                    source.readParcelable<Facet>(FilterSortSet::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<FilterSortSet?> = arrayOfNulls(size)
        }
    }
}
