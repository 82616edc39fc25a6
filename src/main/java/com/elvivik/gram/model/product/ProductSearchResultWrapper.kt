/*
 * Bundles one page of product search results (products, page info, facet groups, refine categories
 * and sort options) and parcels them in that fixed order. Each list is written as its size
 * followed by each element through the element's own writeToParcel. The private constructor reads
 * them back in the same sequence using each type's CREATOR.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable
import com.elvivik.gram.model.pagination.ResponsePageInfo

data class ProductSearchResultWrapper(
    val products: List<ProductDetail>,
    val pageInfo: ResponsePageInfo,
    val facetGroups: List<FacetGroup>,
    val refineCategories: List<Facet>,
    val sortOptions: List<SortOption>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // Lists are length-prefixed, so an empty list writes only 0 and the reader then builds an
        // empty list.
        writeInt(products.size)
        products.forEach { it.writeToParcel(dest, 0) }

        // pageInfo has no count prefix because it is a single non-null object, read directly by
        // ResponsePageInfo.CREATOR.
        pageInfo.writeToParcel(dest, 0)

        writeInt(facetGroups.size)
        facetGroups.forEach { it.writeToParcel(dest, 0) }

        writeInt(refineCategories.size)
        refineCategories.forEach { it.writeToParcel(dest, 0) }

        writeInt(sortOptions.size)
        sortOptions.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSearchResultWrapper> = object : Parcelable.Creator<ProductSearchResultWrapper> {
            override fun createFromParcel(source: Parcel): ProductSearchResultWrapper =
                ProductSearchResultWrapper(source)

            override fun newArray(size: Int): Array<ProductSearchResultWrapper?> = arrayOfNulls(size)
        }
    }

    /**
     * Named arguments are evaluated in the order they are written, which matches the write order;
     * each List(size) reads that many elements one after another from the shared parcel.
     */
    private constructor(parcel: Parcel) : this(
        products = parcel.let {
            val size = it.readInt()
            List(size) { ProductDetail.CREATOR.createFromParcel(parcel) }
        },
        pageInfo = ResponsePageInfo.CREATOR.createFromParcel(parcel),
        facetGroups = parcel.let {
            val size = it.readInt()
            List(size) { FacetGroup.CREATOR.createFromParcel(parcel) }
        },
        refineCategories = parcel.let {
            val size = it.readInt()
            List(size) { Facet.CREATOR.createFromParcel(parcel) }
        },
        sortOptions = parcel.let {
            val size = it.readInt()
            List(size) { SortOption.CREATOR.createFromParcel(parcel) }
        }
    )
}
