/*
 * Keeps the latest registry detail from RegistryDetailStore and feeds it to a MyRegistryView.
 * loadRegistry subscribes on the main thread, and each emission is cached along with a
 * RegistryViewModel built from it, then pushed to the view if one is attached. Data can arrive
 * before or after attachView, so both paths bind whatever is cached and the view is filled in
 * either order. detachView disposes the subscription, so loadRegistry must be called again to
 * receive further updates. The cached detail also supplies the tab counts and the share text.
 */
package com.elvivik.giftregistry.ui.registry.my_registry

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.ViewRegistryItemsEvent
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.gram.model.grws.RegistryDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class MyRegistryPresenter(
    private val registryDetailProvider: RegistryDetailStore,
    private val analyticsManager: AnalyticsTracker
) : PresenterHooks<MyRegistryView> {

    private var viewModel: RegistryViewModel? = null
    private var registryDetail: RegistryDetail? = null
    private var presentation: MyRegistryView? = null
    private val disposables = CompositeDisposable()

    fun loadRegistry() {
        val observable = registryDetailProvider
            .observeRegistryDetail()
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe(this::onRegistryDetail))
    }

    private fun onRegistryDetail(detail: RegistryDetail) {
        registryDetail = detail
        viewModel = RegistryViewModel(detail)
        // With no view attached, binding is skipped here and happens later in attachView from the
        // cached model.
        presentation?.bindModel(viewModel!!)
        updateCounts(detail)
    }

    override fun attachView(presentation: MyRegistryView) {
        super.attachView(presentation)
        this.presentation = presentation
        viewModel?.let { presentation.bindModel(it) }
        analyticsManager.track(ViewRegistryItemsEvent())
        registryDetail?.let { updateCounts(it) }
    }

    fun trackShareTap() {
        analyticsManager.track(ScreenLoadEvent.myRegistryPage)
    }

    override fun detachView() {
        disposables.clear()
    }

    /**
     * Does not reload any data; it only asks the view to set up its share menu again.
     */
    fun onRefresh() {
        presentation?.setupShareMenu()
    }

    fun updateCounts(registryDetail: RegistryDetail) {
        this.registryDetail = registryDetail
        this.registryDetail?.let { detail ->
            // Wanted counts should include internal items flagged as most wanted.
            // We have to include every requested part of that same item as part of the count, not just wanted parts.
            val wantedQty = detail.items.filter { it.mostWanted }.sumBy { it.requestedQuantity }

            // number of external items flagged most wanted
            val extWantedQty = detail.externalItems.count { it.mostWanted }

            // Example: two most-wanted items requesting 2 and 3, plus one most-wanted external
            // item, give a wanted count of 6.
            presentation?.updateTabCounts(detail.totalItemCount,
                detail.totalPurchasedQty,
                wantedQty + extWantedQty)
        }
    }

    fun shareRegistry() {
        registryDetail?.let { registry ->
            val summary = registry
            val type = RegistryType.fromRegistry(summary)
            // MISC gets a subject without a type name; every other type inserts its lower-case
            // name into the subject.
            val subject = when (type) {
                RegistryType.MISC -> ResourceText(R.string.my_registry_share_misc_subject)
                else -> ResourceText(R.string.my_registry_share_subject, RegistryType.toLowerName(type))
            }

            // With no share URL nothing is shared, even though the subject was already built.
            registry.shareUrl?.let {
                val body = ResourceText(R.string.my_registry_share_message, it)
                presentation?.share(subject, body)
            }
        }
    }
}
