/*
 * Turns a barcode id into a PDF417 bitmap wrapped in a Barcode, lazily through RxJava. The public
 * method wraps the private encoder in an Observable. The encoder builds a ZXing bit matrix and
 * copies it into a bitmap, one pixel per module.
 */
package com.elvivik.giftregistry.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.pdf417.encoder.Dimensions
import io.reactivex.Observable
import java.util.EnumMap
import java.util.concurrent.Callable

/**************************************************************************************************
 * @brief Renders barcode ids as PDF417 bitmaps.
 *************************************************************************************************/
object BarcodeGenerator {
    /**
     * Nothing is encoded until subscription, and each subscription encodes again. An exception
     * from the encoder reaches the subscriber as onError.
     */
    public fun generateBarcode(barcodeId: String): Observable<Barcode> {
        return Observable.fromCallable(Callable<Barcode> { Barcode(barcodeId, encodePdf417(barcodeId)) })
    }

    private fun encodePdf417(s: String): Bitmap {
        val writer = PDF417Writer()
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        hints[EncodeHintType.MARGIN] = 0
        // Limits the symbol to 1–4 data columns and 1–7 rows, by ZXing's (minCols, maxCols,
        // minRows, maxRows) order.
        hints[EncodeHintType.PDF417_DIMENSIONS] = Dimensions(1, 4, 1, 7)
        // 600×200 is the requested size; the bitmap takes its size from the matrix the writer
        // actually returns.
        val matrix = writer.encode(s, BarcodeFormat.PDF_417, 600, 200, hints)
        val width = matrix.width
        val height = matrix.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0..(width - 1)) {
            for (y in 0..(height - 1)) {
                // Set modules become black and unset ones white, so the bitmap has no transparent
                // pixels.
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
