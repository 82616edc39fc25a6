/*
 * Compresses a bitmap to a JPEG named after the given string plus ".jpg" in filesDir, inside a
 * Single that runs on the IO scheduler and emits the written File or the caught exception.
 */
package com.elvivik.giftregistry.data.files

import android.graphics.Bitmap
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

class BitmapFileWriter(private val filesDir:File):BitmapWriter {
    override fun writeBitmap(bitmap: Bitmap, filename: String): Single<File> {
        return Single.create<File> { emitter ->
            try {
                val f = File(filesDir.path, "$filename.jpg")
                f.outputStream().use {
                    // Quality 90 on the 0–100 scale; use closes the stream even when compress
                    // throws, before the catch runs.
                    bitmap.compress(Bitmap.CompressFormat.JPEG,90,it)
                }
                emitter.onSuccess(f)
            }
            catch (e:Exception){
                // tryOnError returns false once the subscriber is disposed, so the error goes to
                // Timber.e instead.
                if(!emitter.tryOnError(e)){
                    Timber.e(e,"Failed to write image file $filename")
                }
            }
        }.subscribeOn(Schedulers.io())
    }

}
