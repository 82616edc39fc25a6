package com.elvivik.giftregistry.ui.photo

import android.net.Uri
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.CropPhotoBinding
import com.elvivik.giftregistry.extensions.imageDimensions
import com.elvivik.giftregistry.extensions.onResourceReady
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.gram.model.grws.ImageInfo
import com.elvivik.gram.model.image.ImageDimensions
import javax.inject.Inject

/**
 * Lets the guest place a photo under the round viewfinder and uploads the chosen area as the
 * registry photo. The presenter drives it through ImageSourceCallback.
 */
class CropPhotoFragment : BaseFragment(), ImageSourceCallback {

    companion object {
        private const val ARG_URI = "uri"
        private const val ARG_INFO = "info"

        fun newInstance(uri: Uri, info: ImageInfo? = null): CropPhotoFragment {
            return CropPhotoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_URI, uri)
                    putParcelable(ARG_INFO, info)
                }
            }
        }
    }

    @Inject
    lateinit var presenter: PhotoPresenter

    private var binding: CropPhotoBinding? = null

    private val photoUri: Uri
        get() = arguments!!.getParcelable(ARG_URI)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CropPhotoBinding.inflate(inflater, container, false)
        binding!!.setViewModel(presenter)
        presenter.attach(this)
        presenter.onImageSelected(photoUri, arguments?.getParcelable(ARG_INFO))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        presenter.clearDisposables()
        binding = null
    }

    /** Called by onCancel: leaves the screen without uploading. */
    override fun showLoading() {
        activity?.onBackPressed()
    }

    /** Called by onDone: uploads the area under the viewfinder. */
    override fun showError() {
        binding?.let { presenter.uploadPhoto(photoUri, it.profilePhoto.imageDimensions) }
    }

    /** Called when the upload starts. */
    override fun showCameraOption() {
        binding?.submit?.isEnabled = false
    }

    /** Called when the upload ends, either way. */
    override fun showGalleryOption() {
        binding?.submit?.isEnabled = true
    }

    /** Called when the upload succeeded. */
    override fun hideLoading() {
        activity?.onBackPressed()
    }

    /** Called when the upload failed. */
    override fun dismiss() {
        binding?.root?.let { Snackbar.make(it, R.string.crop_photo_upload_failed, Snackbar.LENGTH_LONG).show() }
    }

    override fun onImageChosen(imageUri: Uri, imageDimensions: ImageDimensions?) {
        binding?.let { binding ->
            Glide.with(this).load(imageUri).onResourceReady {
                // Posted, as the listener runs before the picture is set on the view: the picture is
                // kept on the circle, and a stored crop is placed under it.
                binding.profilePhoto.post {
                    binding.profilePhoto.dragBounds = binding.viewfinder.getCircleBounds()
                    imageDimensions?.let { binding.profilePhoto.imageDimensions = it }
                }
            }.into(binding.profilePhoto)
        }
    }
}
