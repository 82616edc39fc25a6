package com.elvivik.giftregistry.data.files

import android.graphics.Bitmap
import io.reactivex.Single
import java.io.File

/**
 * A Single delivers the written File once or a single error, never both.
 */
interface BitmapWriter {
    /*
    Write the bitmap to the given file location.
    - Schedule logic on an I/O thread (Schedulers.io())
    - Return an instance of Single<File> containing the newly written file

    Make sure to clean up and close any open resources
     */
    fun writeBitmap(bitmap: Bitmap, filename: String): Single<File>
}
