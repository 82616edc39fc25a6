package com.elvivik.giftregistry.data.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream

/**
 * Reads the photo through the content resolver, scales the whole of it down to fit within bounds
 * (a smaller photo keeps its size) and writes it as a JPEG file named after filename in the cache
 * directory.
 */
class ContentPhotoProcessor(private val context: Context) : PhotoProcessor {

    override fun processPhoto(photoUri: Uri, filename: String, bounds: Rect): Single<File> = Single.fromCallable {
        val photo = context.contentResolver.openInputStream(photoUri).use { BitmapFactory.decodeStream(it) }
        val scale = minOf(1f, bounds.width().toFloat() / photo.width, bounds.height().toFloat() / photo.height)
        val bitmap = Bitmap.createScaledBitmap(photo, Math.round(photo.width * scale), Math.round(photo.height * scale), true)
        val file = File(context.cacheDir, "$filename.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file
    }
}
