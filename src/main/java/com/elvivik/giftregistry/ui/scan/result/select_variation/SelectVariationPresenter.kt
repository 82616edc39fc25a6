/*
 * Keeps the picker's state. It builds the view model from the base product, then updates it
 * whenever a selection state comes through the subject that it shares with the variation view
 * model. productDetail must be set before loadProduct, and loadProduct must run before any
 * selection is handled, or the lateinit viewModel throws. selectedProduct tracks what
 * publishSelection sends; when a selection does not narrow to exactly one product, the base
 * product is sent instead.
 */
package com.elvivik.giftregistry.ui.scan.result.select_variation

import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.mapping.toPriceDisplay
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel
import com.elvivik.giftregistry.view.variation.VariationSelectionState
import com.elvivik.gram.model.product.ChannelAvailability
import com.elvivik.gram.model.product.ProductDetail
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class SelectVariationPresenter(private val storeProvider: StoreStatusProvider) : PresenterHooks<SelectVariationView> {
  lateinit var viewModel: SelectVariationViewModel
  lateinit var productDetail: ProductDetail

  /**
   * Handed to ProductVariationViewModel, which emits selection states; this presenter consumes
   * them in onQualifiedVariation.
   */
  private val variationSubject: PublishSubject<VariationSelectionState> = PublishSubject.create()
  private val disposables = CompositeDisposable()

  private var view: SelectVariationView? = null
  private var selectedProduct: ProductDetail? = null

  override fun attachView(view: SelectVariationView) {
    this.view = view
  }

  override fun detachView() {
    this.view = null
  }

  fun loadProduct() {
    // Publishing before any selection event therefore returns the base product.
    selectedProduct = productDetail
    viewModel = SelectVariationViewModel(productDetail)

    val priceDisplay = productDetail.toPriceDisplay(storeProvider.isInStore)
    val priceViewModel = PriceViewModel.TargetPriceViewModel(priceDisplay, storeProvider.storeInfo.storeName)

    viewModel.title = productDetail.title
    viewModel.storeInfo = priceViewModel
    viewModel.onlineOnly = (productDetail.channelAvailability == ChannelAvailability.ONLINE_ONLY)
    viewModel.imageUrl = productDetail.productImage.primaryImage

    // A product without productVariation gets no variations model, so no selection events arrive.
    viewModel.variations = productDetail.productVariation?.let {
      ProductVariationViewModel(it, productDetail.colorVariations, variationSubject)
    }

    // If no view is attached yet, the model is built but not bound.
    view?.bindViewModel(viewModel)
  }

  fun subscribeToVariations() {
    disposables.add(
        variationSubject.toFlowable(BackpressureStrategy.LATEST)
            .subscribe { onQualifiedVariation(it) }
    )
  }

  fun unsubscribe() {
    disposables.clear()
  }

  private fun onQualifiedVariation(selection: VariationSelectionState) {
    // Example: a selection matching 1 product shows that product; 0 or 3 matches show the base
    // product's title, price and availability.
    val singleProduct = (selection.products.size == 1)
    //also save a "selectedProduct" of sorts so we can publish it on click
    //if multiple, it is cleared and "productDetail" is used instead
    selectedProduct = if (singleProduct) {
      selection.products.first()
    } else {
      null
    }
    val current = selectedProduct ?: productDetail

    viewModel.title = current.title

    val priceDisplay = current.toPriceDisplay(storeProvider.isInStore)
    val priceViewModel = PriceViewModel.TargetPriceViewModel(priceDisplay, storeProvider.storeInfo.storeName)
    viewModel.storeInfo = priceViewModel

    viewModel.onlineOnly = (current.channelAvailability == ChannelAvailability.ONLINE_ONLY)

    // Example: {"COLOR":"NO_SELECTION"} restores the base image. {"COLOR":"Red"} with 3 matches
    // uses the first match's image. A size-only selection with several matches keeps the previous
    // image.
    if (singleProduct || selection.attributes.keys.contains("COLOR")) {
      if ("NO_SELECTION" == selection.attributes["COLOR"]) {
        viewModel.imageUrl = productDetail.productImage.primaryImage
      } else {
        viewModel.imageUrl = (selection.products.firstOrNull() ?: productDetail).productImage.primaryImage
      }
    }

    viewModel.singleProduct = singleProduct
  }

  fun publishSelection() {
    // Falls back to the base product when no single variant is chosen.
    val selected = selectedProduct ?: productDetail

    view?.showProduct(selected)
  }

  fun requestDismiss() {
    view?.dismissView()
  }
}
