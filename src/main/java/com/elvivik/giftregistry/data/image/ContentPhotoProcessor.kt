package com.elvivik.giftregistry.data.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.net.Uri
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream

/**
 * Reads the photo through the content resolver, keeps the part of it inside cropRect and writes
 * that part as a JPEG file named after filename in the cache directory.
 */
class ContentPhotoProcessor(private val context: Context) : PhotoProcessor {

    override fun processPhoto(photoUri: Uri, filename: String, cropRect: Rect): Single<File> = Single.fromCallable {
        val bitmap = context.contentResolver.openInputStream(photoUri).use { input ->
            val decoder = BitmapRegionDecoder.newInstance(input, false)
            val region = Rect(0, 0, decoder.width, decoder.height)
            region.intersect(cropRect)
            decoder.decodeRegion(region, null).also { decoder.recycle() }
        }
        val file = File(context.cacheDir, "$filename.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file
    }
}
