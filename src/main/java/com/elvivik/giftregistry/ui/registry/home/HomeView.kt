/*
 * Defines what the home screen must be able to display, as calls a caller makes as registry data
 * and load results arrive. It extends AddItemView, so an implementation must also meet that
 * contract. The calls fall into groups: loading, error and empty states; registry detail, header,
 * tiles, counts and paged items; the menu and card models; and opening offers, returns, shipping,
 * stores, products and confirmation. The card and menu arrive as prebuilt HomeCardModel and
 * HomeMenuModel values.
 */
package com.elvivik.giftregistry.ui.registry.home

import com.elvivik.a.card.Card
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.ui.add.AddItemView
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.registry.home.adapter.RegistryItem2
import com.elvivik.gram.model.grws.ImageInfo
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.location.StoreInfo
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.rules.EthnioScreener

interface HomeView : AddItemView {
    fun showLoading()

    fun hideProgress()

    fun finishView()

    fun showEmpty()

    fun showContent()

    fun bindLifecycle(lifecycle: android.arch.lifecycle.LifecycleObserver)

    /**
     * If visible is left out it is false, so a caller must pass true to show the card.
     */
    fun setVisibilityWarningModel(model: HomeCardModel, visible: Boolean = false)

    fun updateRegistryDetail(registryDetail: RegistryDetail)

    fun showTiles(tiles: List<Card>)

    fun showCount(count: Int)

    /**
     * Items arrive as a paging library PagedList, which loads pages on demand instead of holding
     * the full list.
     */
    fun showItems(registryList: android.arch.paging.PagedList<RegistryItem2>)

    fun showError()

    fun hideError()

    fun showSignIn()

    fun showMenuModel(menuModel: HomeMenuModel)

    fun hideMenu()

    fun showOffers()

    fun showMakeReturn()

    fun showHeader(header: RegistryHeaderModel)

    fun setRefreshing(refreshing: Boolean)

    fun showShipping()

    fun selectRegistryType(registryType: RegistryType)

    /**
     * The load states of the whole screen, of the feed and of the top items.
     */
    fun setViewState(viewState: ViewState)

    fun setFeedState(viewState: ViewState)

    fun setTopItemsState(viewState: ViewState)

    fun openRegistryType(registryType: RegistryType)

    fun showRegistryType(registryType: RegistryType)

    fun showWarnings(warnings: List<String>)

    fun setLoading(loading: Boolean)

    fun showStore(store: StoreInfo)

    fun showRegistryDetail(registryDetail: RegistryDetail)

    fun showProduct(product: ProductDetail)

    fun showScreener(screener: EthnioScreener)

    fun showMessage(message: String)

    fun showMenuItem(title: String, action: RegistryHomeAction)

    fun showImage(title: String, image: ImageInfo)

    fun showRegistryItem(id: String, item: RegistryItem)

    /**
     * All three values are plain strings, so the registry type comes in as text here rather than
     * as the RegistryType that the type methods take.
     */
    fun showConfirmation(
        url: String,
        registryId: String,
        registryType: String
    )
}
