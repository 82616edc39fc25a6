package com.elvivik.android.barcodescanner.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.google.zxing.client.android.camera.CameraManager
import com.google.zxing.client.android.ViewfinderCallback
import com.google.zxing.ResultPoint

class BarcodeScannerView: View, ViewfinderCallback {

    /**
     * The point is ignored.
     */
    override fun addPossibleResultPoint(point: ResultPoint?) {
        //can use the point to capture dots from the barcode image
    }

    private lateinit var horizontalLaser: LaserLine
    private lateinit var verticalLaser: LaserLine

    /**
     * Both constructors must build the lasers; onSizeChanged and onDraw use these lateinit fields.
     */
    constructor(context: Context): super(context) {
        horizontalLaser = LaserLine(LaserLine.HORIZONTAL, context)
        verticalLaser = LaserLine(LaserLine.VERTICAL, context)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        horizontalLaser = LaserLine(LaserLine.HORIZONTAL, context)
        verticalLaser = LaserLine(LaserLine.VERTICAL, context)
    }

    var cameraManager: CameraManager? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Laser geometry depends on the view size, so it is recomputed on every size change.
        horizontalLaser.updateGradient(w, h)
        verticalLaser.updateGradient(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until cameraManager is assigned and both framingRect and framingRectInPreview are non-null.
        val cameraManager = cameraManager ?: return // not ready yet, early draw before done configuring
        val frame = cameraManager.framingRect
        val previewFrame = cameraManager.framingRectInPreview
        if (frame == null || previewFrame == null) {
            return
        }
        horizontalLaser.draw(canvas)
        verticalLaser.draw(canvas)
    }
}
