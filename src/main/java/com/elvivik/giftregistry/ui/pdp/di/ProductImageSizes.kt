/*
 * Reads the product image size in whole pixels from a dimension resource.
 */
package com.elvivik.giftregistry.ui.pdp.di

import android.content.Context
import com.elvivik.GuestRegistry.R

class ProductImageSizes {

    fun getImageSize(context: Context): Int =
        context.resources.getDimensionPixelSize(R.dimen.pdp_image_size)

}
