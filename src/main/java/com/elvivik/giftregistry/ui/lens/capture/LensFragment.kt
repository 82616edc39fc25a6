/*
 * Drives the lens camera screen for LensCapturePresenter. The fragment holds the CameraView, the
 * view finder and two image views, and the presenter decides what happens by calling the LensView
 * methods. When the camera delivers a picture, the callback measures where the view finder sits
 * inside the camera view. It passes the bytes, that offset, the finder's radius and the camera
 * view's bounds to processCapturedImage. The presenter then drives previews, a pulsing search
 * animation, navigation to results or dialogs through this fragment. The binding exists only
 * between onCreateView and onDestroyView. Methods using binding!! throw if reached outside that
 * window, while those using binding?. do nothing.
 */
package com.elvivik.giftregistry.ui.lens.capture

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.support.design.widget.Snackbar
import android.support.transition.Fade
import android.support.transition.TransitionManager
import android.support.transition.TransitionSet
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.android.cameraview.CameraView
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.common.animator.AnimatorEndListener
import com.elvivik.giftregistry.databinding.LensFragmentBinding
import com.elvivik.giftregistry.glide.GlideHelper
import com.elvivik.giftregistry.image.transform.BlurTransformation
import com.elvivik.giftregistry.transitions.ActionTransitionListener
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.lens.dialog.FirstTimeLensUserDialogFragment
import com.elvivik.giftregistry.ui.lens.dialog.NoLensResultsDialogFragment
import com.elvivik.giftregistry.ui.lens.results.LensResultsActivity

class LensFragment : BaseFragment(), LensView {
    companion object {
        fun newInstance(): LensFragment = LensFragment()
    }

    /**
     * Must be assigned before onCreateView; it is attached there and detached in onDestroyView.
     */
    lateinit var presenter: LensCapturePresenter

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    private var binding: LensFragmentBinding? = null
    /**
     * The running pulse on flashButton, kept so it can be cancelled before a new pulse starts and
     * when the view is destroyed.
     */
    private var pulseAnimator: AnimatorSet? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LensFragmentBinding.inflate(inflater, container, false)

        presenter.attach(this)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the host activity's snackbars, including the one from showError, appear in this
        // fragment's coordinator.
        getHostActivity()?.snackbarHost = binding!!.rootCoordinator

        // Gives the layout's capture listener variable the presenter, so clicks bound in the
        // layout call it directly.
        binding!!.setCaptureListener(presenter)
        binding!!.shutterButton.setOnClickListener { presenter.onCameraError() }

        binding!!.cameraView.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(cameraView: CameraView?, data: ByteArray?) {
                // A null picture is dropped without the presenter hearing about it.
                data?.let {
                    // drawing bounds of the camera view
                    val viewRect = Rect()
                    binding!!.cameraView.getDrawingRect(viewRect)
                    presenter.processCapturedImage(it, computeCenterOffset(), binding!!.viewFinder.radius, viewRect)
                }
            }
        })

        presenter.onStart()
    }

    override fun onStart() {
        super.onStart()

        presenter.onResume()
    }

    override fun onResume() {
        super.onResume()

        presenter.onPause()
        binding!!.cameraView.start()
    }

    override fun onPause() {
        super.onPause()

        // Paired with the start in onResume, so the camera runs only while the fragment is
        // resumed.
        binding!!.cameraView.stop()
    }

    override fun onStop() {
        super.onStop()

        presenter.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The pulse repeats forever, so it must be cancelled here or it keeps animating a view
        // whose binding is gone.
        pulseAnimator?.cancel()
        pulseAnimator = null
        binding = null
        presenter.detach()
    }

    /**
     * Returns the view finder's center minus the camera view's center, both taken in screen
     * coordinates from getGlobalVisibleRect. Example: a finder visible at (100,300)-(500,700) has
     * center (300,500), and a camera view at (0,0)-(600,1000) has center (300,500), so the offset
     * is (0,0). Moving the finder 50px right gives (50,0). Only visible parts are measured, so a
     * clipped view has a shifted center.
     */
    private fun computeCenterOffset(): PointF {
        val viewFinder = Rect()
        val cameraView = Rect()

        binding!!.viewFinder.getGlobalVisibleRect(viewFinder)
        binding!!.cameraView.getGlobalVisibleRect(cameraView)

        // offset of the view finder's center from the camera view's center
        return PointF(viewFinder.exactCenterX() - cameraView.exactCenterX(),
                viewFinder.exactCenterY() - cameraView.exactCenterY())
    }

    /**
     * Uses binding?. so a state pushed after onDestroyView is dropped.
     */
    override fun setState(model: CaptureState) {
        binding?.setCaptureState(model)
    }

    override fun showCameraStopped() {
        // Closes the whole host activity, not just this fragment; does nothing when detached.
        activity?.finish()
    }

    override fun showCameraError() {
        binding!!.cameraView.takePicture()
    }

    override fun showResults(previewImage: Uri, croppedImage: Uri, resultsUri: Uri) {
        activity?.let { activity ->
            // disable shared element overlaying
            activity.window.setSharedElementsUseOverlay(false)

            // The two image views become shared elements named backgroundImage and croppedImage;
            // the results screen's views need matching transition names for the images to animate
            // across.
            val options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity,
                            Pair<View, String>(binding?.switchButton, "backgroundImage"),
                            Pair<View, String>(binding?.flashButton, "croppedImage")
                    )

            val intent = LensResultsActivity.Companion.createIntent(activity, previewImage, croppedImage, resultsUri)

            startActivity(intent, options.toBundle())
        }
    }

    override fun showError() {
        // Nothing is shown if there is no host activity or makeSnackbar returns null.
        getHostActivity()?.makeSnackbar(R.string.lens_capture_failed, Snackbar.LENGTH_LONG)?.show()
    }

    /**
     * Clearing through Glide first cancels any pending load, so a late result cannot repaint the
     * view after the bitmap is removed.
     */
    override fun resetPreview() {
        binding?.switchButton?.let {
            GlideHelper.with(it).clear(it)
            it.setImageBitmap(null)
        }
        binding?.flashButton?.let {
            GlideHelper.with(it).clear(it)
            it.setImageBitmap(null)
        }
    }

    /**
     * Loads a mutable copy of the bitmap into switchButton, blurred with radius 20 at 0.3 scale,
     * so Glide never works on the caller's bitmap. Nothing loads if the fragment has no context.
     */
    override fun showPreview(bitmap: Bitmap) {
        binding?.switchButton?.let {
            val bitmapCopy = bitmap.copy(bitmap.config, true)
            context?.let { context ->
                GlideHelper.with(it.context)
                        .load(bitmapCopy)
                        .withBitmapTransform(BlurTransformation(context, radius = 20f, scale = 0.3f))
                        .into(it)
            }
        }
    }

    /**
     * Same copying as showPreview, but unblurred with the default options, into flashButton.
     */
    override fun showCropped(bitmap: Bitmap) {
        binding?.flashButton?.let {
            val bitmapCopy = bitmap.copy(bitmap.config, true)
            GlideHelper.with(it.context)
                    .load(bitmapCopy)
                    .withDefaultOptions()
                    .into(it)
        }
    }

    /**
     * Animates the next layout changes under rootCoordinator in sequence: first a fade-in limited
     * to switchButton, then a fade-out over all targets. onComplete is handed to an
     * ActionTransitionListener on the set. As with any beginDelayedTransition call, only changes
     * made before the next frame are animated, so callers change visibility right after calling
     * this.
     */
    override fun runWhenShown(onComplete: (() -> Unit)?) {
        val transitionSet = TransitionSet()
        transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
        val imageTransition = Fade(Fade.IN)
        imageTransition.addTarget(binding!!.switchButton)
        transitionSet.addTransition(imageTransition)
        transitionSet.addTransition(Fade(Fade.OUT))
        transitionSet.addListener(ActionTransitionListener { onComplete?.invoke() })
        binding?.rootCoordinator?.let { TransitionManager.beginDelayedTransition(it, transitionSet) }
    }

    override fun showLoadingOverlay() {
        // Animates whatever layout changes follow in this frame with the default AutoTransition.
        binding?.rootCoordinator?.let { TransitionManager.beginDelayedTransition(it) }
    }

    override fun afterLoading(onComplete: () -> Unit) {
        // onComplete runs only from the shutter animation's end listener; with no binding or no
        // animation it is never called.
        binding?.viewFinder?.shutterAnimation?.let {
            it.addListener(AnimatorEndListener { onComplete() })
            it.start()
        }
    }

    override fun showSearching() {
        // Any earlier pulse is cancelled before a new one is built, so two sets never drive the
        // view at once.
        pulseAnimator?.cancel()
        binding?.flashButton?.let {
            // With a single target value, ofFloat starts from the view's current scale. From 1.0
            // each axis shrinks to 0.9 over 1000 ms and grows back, repeating forever, which makes
            // one full pulse 2 s. A pulse restarted mid-swing, at 0.95 say, swings between 0.95
            // and 0.9 until resetView restores 1.
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 0.9f).apply {
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }

            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 0.9f).apply {
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }

            pulseAnimator = AnimatorSet().apply {
                play(scaleX).with(scaleY)
            }
        } ?: run {
            pulseAnimator = null
        }

        pulseAnimator?.start()
    }

    override fun resetView() {
        // Cancel leaves the view at whatever scale it had reached, so both scales are set back to
        // 1.
        pulseAnimator?.cancel()
        binding?.flashButton?.let {
            it.scaleX = 1f
            it.scaleY = 1f
        }
    }

    override fun showPreviewLoading() {
        // A short haptic tick: 10 ms at amplitude 50 of 255 on API 26 and up. Older versions get a
        // plain 10 ms vibration, since they cannot set an amplitude.
        context?.let {
            val vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(10, 50))
            } else {
                vibrator.vibrate(10)
            }
        }
    }

    override fun showEmptyResults() {
        val dialog = NoLensResultsDialogFragment()
        // fragmentManager!! throws if the fragment is not attached when this is called.
        dialog.showNoResultsDialog(fragmentManager!!)
    }

    override fun showLensIntro() {
        val dialog = FirstTimeLensUserDialogFragment()
        dialog.showFirstTimeDialog(fragmentManager!!)
    }

    override fun showSearchError() {
    }
}
