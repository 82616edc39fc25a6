/*
 * Pairs a barcode's number with the bitmap rendered from it.
 */
package com.elvivik.giftregistry.barcode

import android.graphics.Bitmap

data class Barcode(val number: String,
                   val image: Bitmap)
