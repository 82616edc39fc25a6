/*
 * Models a product's price as either a single price or a price range, each with a list of eyebrow
 * strings, and makes both parcelable. Each subclass has its own CREATOR and a private Parcel
 * constructor that reads fields in the exact order its writeToParcel writes them, so reordering
 * one side without the other misreads the data.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

sealed class ProductPriceInfo : Parcelable {
    /**
     * Both subclasses default this to an empty list and write it last.
     */
    abstract val eyebrows: List<String>

    data class ProductPrice(
        val originalPriceText: String?,
        val currentPriceText: String?,
        val currentPrice: Double?,
        override val eyebrows: List<String> = emptyList()
    ) : ProductPriceInfo() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(originalPriceText)
            writeString(currentPriceText)
            // Written as a value, so a null currentPrice reads back as null.
            writeValue(currentPrice)
            writeStringList(eyebrows)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<ProductPrice> = object : Parcelable.Creator<ProductPrice> {
                override fun createFromParcel(source: Parcel): ProductPrice =
                    ProductPrice(source)

                override fun newArray(size: Int): Array<ProductPrice?> =
                    arrayOfNulls(size)
            }
        }

        // The double is read back with readValue and cast to Double?, matching the writeValue
        // call, so null and a number both round-trip.
        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            arrayListOf<String>().apply {
                parcel.readStringList(this)
            }
        )
    }

    data class ProductPriceRange(
        val originalPriceRangeText: String?,
        val currentPriceRangeText: String?,
        override val eyebrows: List<String> = emptyList()
    ) : ProductPriceInfo() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(originalPriceRangeText)
            writeString(currentPriceRangeText)
            writeStringList(eyebrows)
        }

        /**
         * Uses the same field order as writeToParcel: original text, current text, then eyebrows.
         */
        private constructor(parcel: Parcel) : this(
            originalPriceRangeText = parcel.readString(),
            currentPriceRangeText = parcel.readString(),
            eyebrows = arrayListOf<String>().apply {
                parcel.readStringList(this)
            }
        )

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<ProductPriceRange> = object : Parcelable.Creator<ProductPriceRange> {
                override fun createFromParcel(source: Parcel): ProductPriceRange =
                    ProductPriceRange(source)

                override fun newArray(size: Int): Array<ProductPriceRange?> =
                    arrayOfNulls(size)
            }
        }
    }
}
