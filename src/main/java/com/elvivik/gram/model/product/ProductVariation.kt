/*
 * Holds one required and one optional variation dimension and moves the pair through a Parcel,
 * which CREATOR reads back in the same order.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

data class ProductVariation(
        val dimension1: VariationDimension,
        val dimension2: VariationDimension?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dimension1.writeToParcel(dest, 0)

        // A 1 or 0 marker after the first dimension records whether a second one follows, and
        // createFromParcel checks it before reading another dimension.
        dimension2?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
    }
    class ProductVariationCreator: Parcelable.Creator<ProductVariation> {
        override fun createFromParcel(source: Parcel): ProductVariation = ProductVariation(
                VariationDimension.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) VariationDimension.CREATOR.createFromParcel(source) else null
        )
        override fun newArray(size: Int): Array<ProductVariation?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR = ProductVariationCreator()
    }
}
