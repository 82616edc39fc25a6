/*
 * Turns raw camera bytes into a full preview bitmap and a circular-viewfinder crop, shows both,
 * and then runs an image search whose matches are resolved into product details. The preview and
 * crop are cached Singles shared by the display, upload and search chains, so decoding, scaling
 * and cropping run once per capture. The search result and both images are written to files and
 * delivered together as three URIs. Lifecycle callbacks return the view to the Ready state, and
 * every view call is null-safe because the view is only held between attach and detach.
 */
package com.elvivik.giftregistry.ui.lens.capture

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.VisualSearchExecutedEvent
import com.elvivik.giftregistry.analytics.properties.AnnotationsProperty
import com.elvivik.giftregistry.analytics.properties.ImageSourceProperty
import com.elvivik.giftregistry.analytics.properties.ResultCountProperty
import com.elvivik.giftregistry.bitmap.BitmapProcessor
import com.elvivik.giftregistry.data.files.BitmapWriter
import com.elvivik.giftregistry.data.files.ProductWriter
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.mapping.hasVariationWithTcin
import com.elvivik.giftregistry.preferences.AppPreferences
import com.elvivik.giftregistry.uri.UriProvider
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.gram.service.PinterestRepository
import com.elvivik.gram.service.RedSkyRepository
import com.elvivik.gram.model.pinterest.VisualSearchResultInfo
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.result.Result
import com.elvivik.gram.error.pinterest.VisualSearchException
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

class LensCapturePresenter(
  private val imageWriter: BitmapWriter,
  private val resultsWriter: ProductWriter,
  private val visualSearchManager: PinterestRepository,
  private val productManager: RedSkyRepository,
  private val bitmapProcessor: BitmapProcessor,
  private val fileUriConverter: UriProvider,
  private val analyticsManager: AnalyticsTracker,
  private val registryDetailProvider: RegistryDetailStore,
  private val appPrefsManager: AppPreferences,
  private val storeProvider: StoreStatusProvider) : PresenterHooks<LensView> {

  /**
   * Holds every capture subscription; clear() cancels them but leaves the container usable for the
   * next capture.
   */
  private val disposables = CompositeDisposable()
  /**
   * Set once results are shown, so that the next onPause puts the shutter back to Ready exactly
   * once.
   */
  private var resultsPending: Boolean = false

  private var view: LensView? = null

  override fun attach(presentation: LensView) {
    super.attach(presentation)
    view = presentation
  }

  override fun onStart() {
    super.onStart()
    view?.setState(CaptureState.Ready)
  }

  override fun onResume() {
    view?.resetView()
    view?.setState(CaptureState.Ready)
    // The intro shows only on the first resume; the persisted flag stops it from showing again.
    if (!appPrefsManager.isLensIntroShown()) {
      view?.showLensIntro()
      appPrefsManager.setLensIntroShown(true)
    }
    analyticsManager.trackEvent(ScreenLoadEvent.lensPage)
  }

  override fun onPause() {
    if (resultsPending) {
      view?.setState(CaptureState.Ready)
      resultsPending = false
    }
  }

  /**
   * Clearing here cancels any decode, upload or search still in flight, so its callbacks cannot
   * reach the view after stop.
   */
  fun onStop() {
    disposables.clear()
    view?.resetView()
    view?.setState(CaptureState.Ready)
  }

  fun onCameraStopped() {
    view?.showCameraStopped()
  }

  fun onCameraError() {
    view?.showCameraError()
  }

  override fun detach() {
    super.detach()
    view = null
  }

  fun processCapturedImage(imageBytes: ByteArray?,
                           viewfinderOffset: PointF,
                           viewfinderRadius: Float,
                           previewRect: Rect) {
    // Without bytes the shutter state is left unchanged and no work starts.
    if (imageBytes == null) {
      view?.showError()
      return
    }

    view?.setState(CaptureState.ShutterDisabled)
    view?.showPreviewLoading()

    // cache() matters because this Single is subscribed several times (display, crop, upload,
    // zip); without it, each subscriber would decode the image again.
    val previewBitmap = bitmapProcessor.decode(imageBytes)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .map { bitmapProcessor.scale(it, previewRect) }
              .map { bitmapProcessor.crop(it, previewRect) }
              .cache()

    val croppedBitmap = previewBitmap
                      .map {
                        // The crop centre is the preview's middle shifted by the viewfinder
                        // offset, e.g. a 400x600 preview with offset (10, -20) gives (210, 280).
                        val centerX = (it.width / 2f) + viewfinderOffset.x
                        val centerY = (it.height / 2f) + viewfinderOffset.y

                        bitmapProcessor.crop(it, createRect(centerX, centerY, viewfinderRadius))
                      }
                      .cache()

    disposables.addAll(
        previewBitmap
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showPreview(it) }, { Timber.e(it, "failed to set blurred image") }),
        croppedBitmap
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showCropped(it) }, { Timber.e(it, "Failed to set captured bitmap") })
    )

    view?.showSearching()

    // The search is deferred until the view reports that its loading animation has finished.
    view?.afterLoading {
      runSearch(previewBitmap, croppedBitmap)
    }
  }

  private fun runSearch(previewBitmap: Single<Bitmap>, croppedBitmap: Single<Bitmap>) {
    // The crop is shrunk to 256x256 before upload and search; reportResults runs before product
    // lookup, so analytics see the raw search count even if no products match.
    val resultsUri = croppedBitmap
        .map { bitmapProcessor.scale(it, Rect(0, 0, 256, 256)) }
        .compose(createUploadTransformer("lens-search"))
        .flatMap { visualSearchManager.searchByImage(it) }
        .doOnSuccess { reportResults(it) }
        .flatMap { loadProducts(it) }
        .flatMap { resultsWriter.writeProducts(it, "lens") }
        .map { fileUriConverter.toUri(it) }

    val previewUri = previewBitmap
        .compose(createUploadTransformer("lens-preview"))

    val croppedUri = croppedBitmap
        .compose(createUploadTransformer("lens-cropped"))

    // The zip emits only when all three URIs exist, and any single failure fails the whole result;
    // the lambda reorders the arguments into preview, cropped, results.
    val results = Single.zip(resultsUri, previewUri, croppedUri, Function3<Uri, Uri, Uri, LensResultUris> { results, preview, cropped ->
      LensResultUris(preview, cropped, results)
    })

    disposables.addAll(
        Single.zip(previewBitmap, croppedBitmap, BiFunction<Bitmap, Bitmap, Bitmap> { _, b -> b })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              view?.runWhenShown { view?.showLoadingOverlay() }
              view?.setState(CaptureState.Loading)
            }, { Timber.e(it, "Failed to set loading state bitmap") }),

        results
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              resultsPending = true
              view?.showResults(it.previewImage, it.croppedImage, it.results)
              view?.resetView()
            }, {
              Timber.e(it, "Lens search failed")
              // Clearing here also cancels the remaining uploads and bitmap subscriptions for this
              // capture.
              disposables.clear()
              view?.showSearchError()
              view?.resetView()
              view?.resetPreview()
              view?.setState(CaptureState.Ready)
              // An empty-results exception, thrown either after the search or after the product
              // lookup, gets its own message; any other failure shows the generic error.
              if (it is EmptyLensResultsException) {
                view?.showEmptyResults()
              } else {
                view?.showError()
              }
            })
    )
  }

  /**
   * Writes the bitmap under the given name and maps the written file to a Uri.
   */
  private fun createUploadTransformer(name: String): SingleTransformer<Bitmap, Uri> {
    return SingleTransformer { upstream ->
      upstream
          .flatMap { imageWriter.writeBitmap(it, name) }
          .map { fileUriConverter.toUri(it) }
    }
  }

  // Square with side 2 * radius centred on the given point
  private fun createRect(centerX: Float, centerY: Float, radius: Float): Rect {
    // The right and bottom fields first hold the side length and then become absolute edges, e.g.
    // centre (210, 280) with radius 50 gives left 160, right 260, top 230, bottom 330.
    val newRect = Rect()
    newRect.right = Math.round(2  * radius)
    newRect.bottom = Math.round(2 * radius)
    newRect.left = Math.round(centerX - radius)
    newRect.right = newRect.left + newRect.right
    newRect.top = Math.round(centerY - radius)
    newRect.bottom = newRect.top + newRect.bottom
    return newRect
  }

  private fun loadProducts(tags: Result<VisualSearchResultInfo, VisualSearchException>): Single<List<ProductDetail>> {
    // Throwing inside the flatMap lambda turns this into an error signal for the results chain.
    if (tags.isError) {
      Timber.e(tags.error!!, "Pinterest search error")
      throw tags.error!!
    }

    val productInfo = tags.model!!.visualSearchProductInfo
    if (productInfo.isEmpty()) {
      Timber.w("Pinterest returned 0 results")
      throw EmptyLensResultsException()
    }

    // The tcin order follows the search response and sets the order of the final list.
    val tcins: List<String> = productInfo.map { it.tcin }

    // A failed product response becomes a generic Exception, so the error path shows showError,
    // not empty results; e.g. tcins [A, B, C] with products matching only A and C gives [A, C].
    return productManager.getProductsByTcins(tcins, storeProvider.storeId)
        .map { if (it.isError) throw Exception("Visual search failed") else it.model!! }
        .map { products ->
          // Keep the search result order, dropping tcins without a matching product
          tcins.mapNotNull { tcin -> products.firstOrNull { it.hasVariationWithTcin(tcin) } }
        }
        .map {
          // Matches can all drop out during filtering, so emptiness is checked again after the
          // lookup.
          if (it.isEmpty()) {
            Timber.w("RedSky returned 0 results")
            throw EmptyLensResultsException()
          }
          it
        }
  }

  private fun reportResults(tags: Result<VisualSearchResultInfo, VisualSearchException>) {
    // Failed searches are not tracked.
    if (tags.isError) return

    val searchResult = tags.model!!
    // The search event is sent only while registry details are available.
    if (registryDetailProvider.getRegistryDetail() != null) {
      analyticsManager.trackEvent(VisualSearchExecutedEvent(
          ImageSourceProperty.CameraImageSource,
          ResultCountProperty(searchResult.visualSearchProductInfo.size),
          AnnotationsProperty(searchResult.tags)))
    }
  }
}
