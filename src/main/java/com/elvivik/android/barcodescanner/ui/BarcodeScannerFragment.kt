/*
 * Runs a ZXing barcode scan on a camera preview and ties it to the fragment's lifecycle, while
 * subclasses supply the SurfaceHolder and the camera permission request. onResume either asks for
 * permission or calls startScanning. startScanning opens the camera at once if the surface already
 * exists; otherwise it registers this fragment as the surface callback, and surfaceCreated opens
 * the camera. openCamera2 opens the driver and builds a CaptureActivityHandler, which calls back
 * through getCameraManager, getHandler and onBarcodeDecoded. onPause stops the handler, preview
 * and driver in that order, so the next onResume starts from a closed camera.
 */
package com.elvivik.android.barcodescanner.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.android.camera.CameraManager
import com.google.zxing.client.android.DecodeCallback
import com.google.zxing.client.android.CaptureActivityHandler
import com.google.zxing.client.android.R
import com.google.zxing.Result
import java.io.IOException

abstract class BarcodeScannerFragment: Fragment(), SurfaceHolder.Callback, DecodeCallback {


    companion object {
        private var TAG = "BarcodeScannerFragment"
        /**
         * Delay in milliseconds before the preview restarts after each decoded barcode.
         */
        private var restartDelayMs = 100L
        /**
         * Default set returned by getSupportedFormats; subclasses can override that method to
         * narrow or widen it.
         */
        private val supportedFormats = setOf(
                BarcodeFormat.CODE_128,
                BarcodeFormat.QR_CODE,
                BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E,
                BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93)
    }
    /**
     * True between surfaceCreated and surfaceDestroyed; startScanning uses it to choose between
     * opening the camera directly and waiting for the callback.
     */
    private var surfaceReady = false
    private var captureHandler: CaptureActivityHandler? = null
    private var cameraManager: CameraManager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        surfaceReady = false
        // A new CameraManager is created for each view, matching the null reset in onDestroyView.
        cameraManager = CameraManager(context)
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission()
        }
        else {
            startScanning()
        }
    }

    override fun onPause() {
        captureHandler?.quitSynchronously()
        captureHandler = null
        cameraManager?.stopPreview()
        cameraManager?.closeDriver()
        // With no surface yet, the callback is still waiting; removing it stops a later
        // surfaceCreated from opening the camera while paused.
        if (!surfaceReady) {
            getSurfaceHolder().removeCallback(this)
        }
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getCameraManager() throws until the next onViewCreated().
        cameraManager = null
    }

    abstract fun requestCameraPermission()

    /**
     * Open the camera.
     */
    fun startScanning() {
        val surfaceHolder = getSurfaceHolder()
        if (surfaceReady) {
            // the surface still exists, so surfaceCreated() won't be called; init the camera here.
            openCamera2(surfaceHolder)
        }
        else {
            // install the callback and wait for surfaceCreated() to init the camera
            surfaceHolder.addCallback(this)
        }
    }

    private fun openCamera2(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            throw IllegalStateException("No SurfaceHolder provided")
        }
        // Requires cameraManager to be set. When isOpen() is true, a second open (such as a late
        // surface callback) returns without touching the open session.
        if (cameraManager?.isOpen()!!) {
            Log.d(TAG, "openCamera() while already open -- late SurfaceView callback?")
            return
        }

        try {
            cameraManager?.openDriver(surfaceHolder)
            // onPause clears the handler, so each resume that opens the camera builds a fresh one.
            if (captureHandler == null) {
                captureHandler = CaptureActivityHandler(this, getSupportedFormats(), getCameraManager())
            }
        }
        catch (ioe: IOException) {
            Log.e(TAG, "Failed to open camera", ioe)
        }
        catch (e: RuntimeException) {
            Log.e(TAG, "Unexpected error initializing camera", e)
        }
    }

    fun restartPreview(delayMs: Long) {
        // Does nothing when no handler exists, for example before the camera has opened or after
        // onPause.
        captureHandler?.sendEmptyMessageDelayed(R.id.restart_preview, delayMs)
    }

    open fun getSupportedFormats(): Collection<BarcodeFormat> {
        return supportedFormats
    }

    abstract fun getSurfaceHolder(): SurfaceHolder


    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Guards against a repeated surfaceCreated reopening the camera while the surface is
        // already marked ready.
        if (!surfaceReady) {
            surfaceReady = true
            openCamera2(holder)
        }
    }

    //Simple implementation to handle callbacks from ZXingLibrary
    override fun getCameraManager(): CameraManager {
        return cameraManager!!
    }

    override fun onBarcodeDecoded(result: Result?, barcode: Bitmap?, scaleFactor: Float) {
        Log.d(TAG, "Barcode Value: ${result?.text} format: ${result?.barcodeFormat}")
        // Restarting the preview after each result keeps scanning continuous; subclasses
        // overriding this method decide whether scanning goes on.
        restartPreview(restartDelayMs)
    }

    override fun getHandler(): Handler {
        // Throws if called while no handler exists, for example before openCamera2 succeeds or
        // after onPause.
        return captureHandler!!
    }
}
