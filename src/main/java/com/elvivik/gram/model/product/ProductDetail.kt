/*
 * Carries one product's details, including nested reviews, variations, prices, features and
 * recursive collection members, and lets Android pass it between components as a Parcelable.
 * writeToParcel writes every field in one fixed sequence and createFromParcel reads them back in
 * exactly that sequence, so the two must always change together. Nullable nested objects are
 * preceded by a 1 or 0 presence flag, and lists are preceded by their size. allVariations reads
 * the variation data to list sibling products.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

@Suppress("TooManyFunctions")
data class ProductDetail(
    val tcin: String,
    val dpci: String?,
    val upc: String?,
    val title: String,
    val description: String?,
    val itemType: ItemType,
    val nutritionFactsUri: String?,
    val channelAvailability: ChannelAvailability,
    val productImage: ProductImage,
    val productReviews: ProductReviews?,
    val productVariation: ProductVariation?,
    val productVariationInfo: ProductVariationInfo?,
    val colorVariations: List<ColorVariation>?,
    val collectionItems: List<ProductDetail>?,
    val onlinePrice: ProductPriceInfo?,
    val storePrice: ProductPriceInfo?,
    val features: List<ProductFeature>,
    val softBullets: SoftBullets?,
    val isSellable: Boolean,
    val chokingHazards: List<String>?,
    val proposition65WarningText: String?,
    val onlineAvailability: ProductAvailability
) : Parcelable {

    /**
     * Enums are written by name and rebuilt with valueOf, so renaming a constant makes older
     * parcels throw IllegalArgumentException when read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tcin)
        parcel.writeString(dpci)
        parcel.writeString(upc)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(itemType.name)
        parcel.writeString(nutritionFactsUri)
        parcel.writeString(channelAvailability.name)
        // No presence flag is written here because productImage is non-null, and the reader calls
        // ProductImage.CREATOR directly.
        productImage.writeToParcel(parcel, 0)

        // Writes flag 1 followed by the object, or flag 0 alone, and createFromParcel treats any
        // non-zero flag as present.
        if (productReviews != null) {
            parcel.writeInt(1)
            productReviews.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (productVariation != null) {
            parcel.writeInt(1)
            productVariation.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (productVariationInfo != null) {
            parcel.writeInt(1)
            productVariationInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // Writes the presence flag, then the count, then each item. Two colors give 1, 2, item,
        // item. An empty list gives 1, 0, which stays distinct from null, written as 0.
        if (colorVariations != null) {
            parcel.writeInt(1)
            parcel.writeInt(colorVariations.size)
            colorVariations.forEach {
                // writeParcelable also records the class name, which is why the reader needs
                // readParcelable with a class loader.
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }

        if (collectionItems != null) {
            parcel.writeInt(1)
            parcel.writeInt(collectionItems.size)
            collectionItems.forEach {
                // Writes nested products recursively without a class name, matching the direct
                // CREATOR.createFromParcel call on read.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        // writeParcelable encodes null itself, so these prices need no separate flag, and
        // readParcelable can return null.
        parcel.writeParcelable(onlinePrice, flags)
        parcel.writeParcelable(storePrice, flags)

        // features is non-null, so only its size precedes the items.
        parcel.writeInt(features.size)
        features.forEach {
            it.writeToParcel(parcel, 0)
        }

        if (softBullets != null) {
            parcel.writeInt(1)
            softBullets.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(if (isSellable) 1 else 0)
        // A null list is written as null, and createStringArrayList returns null for it on read.
        parcel.writeStringList(chokingHazards)
        parcel.writeString(proposition65WarningText)
        parcel.writeString(onlineAvailability.name)
    }

    // All products of both variation dimensions, or just this product when it has no variations.
    fun allVariations(): List<ProductDetail> {
        // Flattens the lists held in dimension1's variationProduct map in map iteration order,
        // then appends dimension2's lists, or nothing if dimension2 is missing. For dim1
        // {a:[p1,p2], b:[p3]} and no dim2, the result is [p1,p2,p3]. Duplicates are kept, and this
        // product is included only if a map holds it.
        return if (productVariation != null) {
            val dim1Variations = productVariation.dimension1.variationProduct.values.flatten()

            val dim2Listing = productVariation.dimension2
            val dim2Variations = dim2Listing?.variationProduct?.values?.flatten() ?: listOf()

            dim1Variations + dim2Variations
        } else {
            listOf(this)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild parcels.
     */
    companion object CREATOR : Parcelable.Creator<ProductDetail> {
        /**
         * The `!!` calls throw NullPointerException if a required string or enum name was read as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): ProductDetail {
            return ProductDetail(
                tcin = parcel.readString()!!,
                dpci = parcel.readString(),
                upc = parcel.readString(),
                title = parcel.readString()!!,
                description = parcel.readString(),
                itemType = ItemType.valueOf(parcel.readString()!!),
                nutritionFactsUri = parcel.readString(),
                channelAvailability = ChannelAvailability.valueOf(parcel.readString()!!),
                productImage = ProductImage.CREATOR.createFromParcel(parcel),
                productReviews = if (parcel.readInt() != 0) ProductReviews.CREATOR.createFromParcel(parcel) else null,
                productVariation = if (parcel.readInt() != 0) ProductVariation.CREATOR.createFromParcel(parcel) else null,
                productVariationInfo = if (parcel.readInt() != 0) {
                    ProductVariationInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                colorVariations = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<ColorVariation>(size).apply {
                        repeat(size) {
                            // Throws if a stored element reads back as null.
                            add(parcel.readParcelable<ColorVariation>(ProductDetail::class.java.classLoader)!!)
                        }
                    }
                } else {
                    null
                },
                collectionItems = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<ProductDetail>(size).apply {
                        repeat(size) {
                            add(ProductDetail.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                },
                onlinePrice = parcel.readParcelable(ProductDetail::class.java.classLoader),
                storePrice = parcel.readParcelable(ProductDetail::class.java.classLoader),
                features = ArrayList<ProductFeature>().apply {
                    // The count is read first, then exactly that many features are read.
                    repeat(parcel.readInt()) {
                        add(ProductFeature.CREATOR.createFromParcel(parcel))
                    }
                },
                softBullets = if (parcel.readInt() != 0) SoftBullets.CREATOR.createFromParcel(parcel) else null,
                isSellable = parcel.readInt() != 0,
                chokingHazards = parcel.createStringArrayList(),
                proposition65WarningText = parcel.readString(),
                onlineAvailability = ProductAvailability.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ProductDetail?> {
            return arrayOfNulls(size)
        }
    }
}
