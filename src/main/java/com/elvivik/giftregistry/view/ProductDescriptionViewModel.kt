/*
 * Holds the details a product description screen shows; the annotations only mark which values may
 * be null.
 */
package com.elvivik.giftregistry.view

import android.support.annotation.NonNull
import android.support.annotation.Nullable
import com.elvivik.gram.model.product.ProductFeature

/**
 * features must be present but may be empty, while chokingHazards may be null as well as empty.
 */
data class ProductDescriptionViewModel(@NonNull val tcin : String,
                                       @Nullable val upc : String?,
                                       @Nullable val dpci : String?,
                                       @Nullable val descriptionText : String?,
                                       @NonNull val features : List<ProductFeature>,
                                       @Nullable val chokingHazards : List<String>?,
                                       @Nullable val proposition65WarningText : String?)
