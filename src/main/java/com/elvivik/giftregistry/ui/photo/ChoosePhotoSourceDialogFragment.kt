/*
 * Shows a bottom sheet offering the camera or the gallery, and reports the chosen image URI, or
 * the kind of failure, to a target fragment that implements Listener. A camera tap goes through
 * the permission helpers, which call back launchCamera or a denial handler. Denials pass through
 * the presenter, which tracks them and calls this view back, and the view then dismisses and
 * notifies the listener. Activity results only store the URI; onResume then delivers it. The
 * presenter is attached in onCreateView and detached in onDestroyView.
 */
package com.elvivik.giftregistry.ui.photo

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.DialogChoosePhotoSourceBinding
import timber.log.Timber
import dagger.android.support.AndroidSupportInjection
import java.io.File
import java.io.IOException
import java.util.Date
import javax.inject.Inject

class ChoosePhotoSourceDialogFragment : BottomSheetDialogFragment(), ChoosePhotoSourceView {

    enum class ImageSourceError {
        PERMISSION_DENIED_ONCE,
        PERMISSION_DENIED_ALWAYS,
        OTHER
    }

    interface Listener {
        fun onImageSelected(imageUri: Uri)

        fun onImageSourceFailed(error: ImageSourceError)
    }

    /**
     * Injected in onAttach, so it is set before onCreateView attaches it.
     */
    @Inject lateinit var presenter: ChoosePhotoSourcePresenter
    private var binding: DialogChoosePhotoSourceBinding? = null
    /**
     * Stays null when the target fragment is not a Listener, and every result is then dropped.
     */
    private var listener: Listener? = null
    /**
     * URI of the temporary file the camera app writes into. It is set before launch and cleared
     * once a successful result claims it.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Becomes true after the first permission result and stays true, so every later camera launch
     * is tracked too.
     */
    private var permissionRequested: Boolean = false

    /**
     * The image waiting to be delivered on the next onResume.
     */
    private var pendingImageUri: Uri? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the target fragment is checked; the host activity is never used as a listener.
        targetFragment?.let { if (it is Listener) listener = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogChoosePhotoSourceBinding.inflate(inflater, container, false)
        presenter.attach(this)
        binding!!.cameraOption.setOnClickListener { requestCameraPermission() }
        binding!!.galleryOption.setOnClickListener { startGalleryPick() }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        binding = null
    }

    /**
     * Cancelled or failed results leave pendingImageUri unchanged, so nothing is delivered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CAMERA_IMAGE ->
                if (resultCode == RESULT_OK) {
                    cameraImageUri?.let {
                        // Clearing the camera URI means a later camera result cannot deliver this
                        // file a second time.
                        cameraImageUri = null
                        pendingImageUri = it
                    }
                }
            REQUEST_GALLERY_IMAGE ->
                if (resultCode == RESULT_OK) {
                    // For the gallery, the picked image is the data URI of the result Intent; a
                    // missing Intent or URI delivers nothing.
                    data?.let {
                        it.data?.let {
                            pendingImageUri = it
                        }
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        pendingImageUri?.let {
            // Posting defers the dismissal and the callback until onResume has returned.
            Handler().post {
                dismiss()
                listener?.onImageSelected(it)
                pendingImageUri = null
            }
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Set before delegating, so that launchCamera, reached on a grant, already sees the flag.
        permissionRequested = true
        onCameraPermissionResult(this, requestCode, grantResults)
    }

    private fun requestCameraPermission() {
        checkCameraPermission(this)
    }

    fun launchCamera() {
        // Tracks the launch only after a permission dialog. A first tap that already has the
        // permission is not tracked.
        if (permissionRequested) {
            presenter.trackPermissionRequested()
        }

        try {
            // With no context, nothing is launched and no failure is reported.
            context?.let {
                val targetDir = it.filesDir
                // The file goes in internal storage, and FileProvider exposes it to the camera app
                // as a content URI. createTempFile adds its own random part after the timestamped
                // prefix.
                val imageFile = File.createTempFile("profile_${Date().time}", ".jpg", targetDir)
                val imageFileUri = FileProvider.getUriForFile(it, "com.elvivik.GuestRegistry.fileprovider", imageFile)
                cameraImageUri = imageFileUri
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri)
                }
                startActivityForResult(cameraIntent, REQUEST_CAMERA_IMAGE)
            }
        } catch (e: IOException) {
            Timber.e(e, "Error creating file for camera capture intent")
            listener?.onImageSourceFailed(ImageSourceError.OTHER)
            dismiss()
        }
    }

    fun handlePermissionDeniedOnce() {
        presenter.handlePermissionDeniedOnce()
    }

    fun handlePermissionDeniedAlways() {
        presenter.handlePermissionDeniedAlways()
    }

    private fun startGalleryPick() {
        // The MIME type and the openable category limit the picker to images that can be opened as
        // streams.
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        startActivityForResult(galleryIntent, REQUEST_GALLERY_IMAGE)
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, CHOOSE_PHOTO_DIALOG_FRAGMENT_TAG)
    }

    companion object {
        private const val CHOOSE_PHOTO_DIALOG_FRAGMENT_TAG = "choose_photo"
        /**
         * Codes 15 and 16 tell the two results apart in onActivityResult. The permission request
         * uses 0, which only comes back through onRequestPermissionsResult.
         */
        private const val REQUEST_CAMERA_IMAGE = 15
        private const val REQUEST_GALLERY_IMAGE = 16
    }

    /**
     * Both denial callbacks dismiss the sheet first, then notify the listener with the matching
     * error.
     */
    override fun onPermissionDeniedAlways() {
        dismiss()
        listener?.onImageSourceFailed(ImageSourceError.PERMISSION_DENIED_ALWAYS)
    }

    override fun onPermissionDeniedOnce() {
        dismiss()
        listener?.onImageSourceFailed(ImageSourceError.PERMISSION_DENIED_ONCE)
    }
}
