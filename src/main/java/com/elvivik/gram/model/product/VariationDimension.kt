/*
 * Maps each key of one variation dimension to a list of ProductDetail and keeps insertion order
 * with a LinkedHashMap. The map is flattened into the Parcel as counts and entries, and the
 * creator reads them back in the same sequence.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

data class VariationDimension(
        val variationName: String,
        val variationProduct: LinkedHashMap<String, List<ProductDetail>>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(variationName)
        // The layout is the name, the entry count, and then each entry's key, list size and
        // details. For example, one key with two details writes 1, the key, 2 and two detail
        // records.
        dest.writeInt(variationProduct.size)
        variationProduct.forEach {
            dest.writeString(it.key)
            dest.writeInt(it.value.size)
            it.value.forEach {
                it.writeToParcel(dest,0)
            }
        }
    }

    class VariationDimensionCreator : Parcelable.Creator<VariationDimension>{
        override fun createFromParcel(source: Parcel): VariationDimension {
            val dimName = source.readString()
            val entryCount = source.readInt()
            // Inserting entries in the order they are read rebuilds the original key order.
            val v = LinkedHashMap<String, List<ProductDetail>>(entryCount)
            repeat(entryCount) {
                val key = source.readString()
                val list = mutableListOf<ProductDetail>()
                repeat(source.readInt()) {
                    list.add(ProductDetail.CREATOR.createFromParcel(source))
                }
                v.put(key!!,list)
            }
            return VariationDimension(dimName!!,v)
        }

        override fun newArray(size: Int): Array<VariationDimension?> = arrayOfNulls(size)
    }

    companion object {
        const val COLOR = "COLOR"
        @JvmField
        val CREATOR = VariationDimensionCreator()
    }
}
