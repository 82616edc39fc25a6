/*
 * Uploads or replaces the registry's photo and then refreshes the cached registry detail.
 * onImageSelected stores the chosen ImageInfo and gives the view a rewritten image URI.
 * uploadPhoto later reads that stored value to choose its path, so the selection must happen first
 * for an update. The new-image path processes and uploads the picture; the update path sends new
 * dimensions for the existing image id. Either path waits for an auth token, then the detail is
 * re-fetched, saved to the RegistryDetailStore and reported to the view on the main thread.
 */
package com.elvivik.giftregistry.ui.photo

import android.graphics.Rect
import android.net.Uri
import com.elvivik.giftregistry.data.image.PhotoProcessor
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.gram.model.grws.ImageInfo
import com.elvivik.gram.model.image.ImageDimensions
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PhotoPresenter(
        private val registryDetailProvider: RegistryDetailStore,
        private val registryInteractor: RegistryService,
        private val sessionInteractor: GuestAuthManager,
        private val imageWriter: PhotoProcessor
) : PresenterHooks<ImageSourceCallback> {

    /**
     * Holds the attached view; it is null outside attach and detach, so every call through it is
     * skipped while detached.
     */
    private var presenter: ImageSourceCallback? = null
    /**
     * Set only by onImageSelected; while it is null, uploadPhoto takes the new-image path.
     */
    private var imageInfo: ImageInfo? = null
    /**
     * Once disposed by clearDisposables, RxJava's CompositeDisposable disposes anything added
     * afterwards straight away.
     */
    private val disposables = CompositeDisposable()

    override fun attach(view: ImageSourceCallback) {
        super.attach(view)
        presenter = view
    }

    override fun detach() {
        presenter = null
    }

    fun clearDisposables() {
        disposables.dispose()
    }

    fun onCancel() {
        presenter?.showLoading()
    }

    fun onDone() {
        presenter?.showError()
    }

    fun uploadPhoto(photoUri: Uri, dimensions: ImageDimensions) {
        presenter?.showCameraOption()

        val registry = registryDetailProvider.getRegistryDetail()
        // With no cached registry, the empty id is passed on to the upload and refresh calls.
        val registryId = registry?.id ?: ""
        // Upload a new image when none is set yet, otherwise update the existing one
        val imageInsertOrUpdate = if (imageInfo == null) {
            uploadNewPhoto(photoUri, dimensions, registryId)
        } else {
            updatePhoto(dimensions, registryId)
        }
        // andThen subscribes to the detail fetch only after the upload completes, so the refreshed
        // detail includes the new image; an error in either step goes to the error callback.
        disposables.add(imageInsertOrUpdate
                .andThen(registryInteractor.getRegistryDetail(registryId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    result.model?.let {
                        registryDetailProvider.setRegistryDetail(it)
                    }
                    presenter?.showGalleryOption()
                    presenter?.hideLoading()
                }, { error ->
                    presenter?.showGalleryOption()
                    presenter?.dismiss()
                    Timber.w(error, "Failed to upload image")
                }))
    }

    fun onImageSelected(photoUri: Uri, imageInfo: ImageInfo?) {
        // Stored before anything else, because it decides how the next uploadPhoto call behaves.
        this.imageInfo = imageInfo
        // Request a JPEG at quality 90, constrained to 1000x1000
        val uriBuilder = photoUri.buildUpon()
        uriBuilder.appendQueryParameter("fmt", "jpg")
        uriBuilder.appendQueryParameter("qlt", "90")
        uriBuilder.appendQueryParameter("wid", "1000")
        uriBuilder.appendQueryParameter("hei", "1000")
        uriBuilder.appendQueryParameter("fit", "constrain")

        // A null imageInfo passes null dimensions to the view.
        presenter?.onImageChosen(uriBuilder.build(), imageInfo?.dimensions)
    }

    private fun uploadNewPhoto(photoUri: Uri, dimensions: ImageDimensions, registryId: String): Completable {
        // The bound that processPhoto scales the whole picture into, as the crop is in fractions of the whole picture.
        val rect = Rect(0, 0, 2000, 2000)
        // The token value itself is unused; it only gates the work, and a token failure skips
        // processing and upload.
        return sessionInteractor.getAuthToken()
                .flatMap {
                    imageWriter.processPhoto(photoUri, "profile-photo", rect)
                }.flatMapCompletable {
                    // it.path is the location of the processed picture that gets uploaded.
                    registryInteractor.uploadRegistryImage(registryId, it.path, dimensions)
                }
    }

    private fun updatePhoto(dimensions: ImageDimensions, registryId: String): Completable {
        return sessionInteractor.getAuthToken()
                .flatMapCompletable {
                    // Read when the token arrives, not when updatePhoto is called, so a later
                    // onImageSelected changes which id is used.
                    val imageId = imageInfo?.id ?: ""
                    registryInteractor.uploadItemImage(registryId, imageId, dimensions)
                }
    }

    companion object
}
