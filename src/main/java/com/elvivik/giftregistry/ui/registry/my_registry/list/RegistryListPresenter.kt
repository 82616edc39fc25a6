/*
 * Drives one tab of the registry list. On resume it shows the cached registry detail and
 * subscribes to later updates from RegistryDetailStore; each detail is filtered for the tab,
 * sorted, grouped by category and pushed to the attached view. refresh fetches the detail through
 * the reauth flow and writes a success back to the store instead of showing it. showEmptyMessage
 * must run before any detail arrives, because onRegistryDetail reads the lateinit type, and the
 * click handlers need a detail to have arrived.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.result.Result
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RegistryListPresenter constructor(
    private val registryDetailProvider: RegistryDetailStore,
    private val registryInteractor: RegistryService,
    private val sessionInteractor: GuestAuthManager,
    private val storeProvider: StoreStatusProvider
) : PresenterHooks<RegistryListView> {

    /**
     * The same instance is handed to the view on each resume and then changed by showEmptyMessage
     * and onRegistryDetail.
     */
    private val emptyState = EmptyStateViewModel()
    /**
     * Reading it before showEmptyMessage has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: RegistryListTab
    private lateinit var registryDetail: RegistryDetail
    private var view: RegistryListView? = null

    private val loadDisposables = CompositeDisposable()
    private val refreshDisposables = CompositeDisposable()

    override fun attachView(presentation: RegistryListView) {
        super.attachView(presentation)
        this.view = presentation
    }

    override fun onResume() {
        super.onResume()
        view?.showEmptyState(emptyState)
        view?.setInStore(storeProvider.isInStore)

        // Stays 0 when the store holds no cached detail, so the first emission is handled.
        var minEvents = 0L
        registryDetailProvider.getRegistryDetail()?.let {
            onRegistryDetail(it)
            minEvents = 1L
        }

        // Skip the emission for the cached detail that was already shown above.
        loadDisposables.clear()
        // Cleared just before, so repeated onResume calls keep a single subscription.
        loadDisposables.add(registryDetailProvider.observeRegistryDetail()
                .skip(minEvents)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onRegistryDetail))
    }

    internal fun onItemClicked(registryItem: RegistryItem) {
        // Throws if no registry detail has arrived yet, since registryDetail is lateinit.
        view?.navigateToItem(registryDetail.id, registryItem)
    }

    internal fun onExternalItemClicked(externalItem: ExternalItem) {
        view?.navigateToExternalItem(registryDetail.id, externalItem)
    }

    internal fun onReplaceClicked(item: RegistryItem) {
        view?.showReplaceItem(item)
    }

    fun showEmptyMessage(type: RegistryListTab) {
        // Only sets the message; data already shown is not filtered again until the next detail
        // arrives.
        this.type = type // save the type for when the data changes again

        val message = when (type) {
            RegistryListTab.ITEMS -> ResourceText(R.string.my_registry_no_items_message)
            RegistryListTab.PURCHASED -> ResourceText(R.string.my_registry_no_items_purchased_message)
            RegistryListTab.MOST_WANTED -> ResourceText(R.string.my_registry_no_items_most_wanted_message)
        }
        emptyState.emptyMessage = message
    }

    fun refresh() {
        view?.setInStore(storeProvider.isInStore)

        registryDetailProvider.getRegistryDetail()?.let {
            // A detail with the id "NO_ID" triggers no request; the loading indicator is just
            // turned off.
            if (it.id != "NO_ID") {
                refreshDisposables.add(
                        sessionInteractor.applyReauthFlow(registryInteractor.getRegistryDetail(it.id)).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(::onRegistryDetailResult, ::onRefreshError))

            } else {
                view?.setLoading(false)
            }
        }
    }

    private fun onRegistryDetail(registryDetail: RegistryDetail) {
        this.registryDetail = registryDetail

        // Reset on every detail and never set to true here.
        emptyState.hasItems = false

        // Filter by tab, put most-wanted items first, then group by category; groupBy keeps
        // first-seen order, so categories holding most-wanted items come first before
        // OtherLastComparator orders the groups. Example: a (most wanted, Kitchen), b (Bath), c
        // (Kitchen) gives Kitchen [a, c], Bath [b].
        val filteredItems = when (type) {
            RegistryListTab.ITEMS -> registryDetail.items
            RegistryListTab.PURCHASED -> registryDetail.items.filter { it.purchasedQuantity > 0 }
            RegistryListTab.MOST_WANTED -> registryDetail.items.filter { it.mostWanted }
        }.sortedWith(RegistryItemMostWantedComparator())
                .groupBy { it.category }
                .toList()
                .sortedWith(OtherLastComparator())

        val filteredExternalItems = when (type) {
            RegistryListTab.ITEMS -> registryDetail.externalItems
            // The purchased tab never shows external items.
            RegistryListTab.PURCHASED -> listOf<ExternalItem>()
            RegistryListTab.MOST_WANTED -> registryDetail.externalItems.filter { it.mostWanted }
        }.sortedWith(ExternalItemMostWantedComparator())

        when {
            filteredItems.isEmpty() && filteredExternalItems.isEmpty() -> {
                emptyState.mostWanted = true
                emptyState.showEmptyState = false
            }
            else -> {
                emptyState.mostWanted = false
                emptyState.showEmptyState = true
            }
        }

        view?.showItems(filteredItems, filteredExternalItems)
    }

    private fun onRegistryDetailResult(result: Result<RegistryDetail, GrwsException>) {
        if (result.isError) {
            Timber.w(result.error, "Failed to refresh Registry Detail")
            // The error can be null, so a generic exception stands in and the view still shows the
            // error.
            onRefreshError(result.error ?: Exception("Unknown"))
        } else {
            view?.setLoading(false)
            // Assumes a non-error result carries a model; !! throws if it does not.
            registryDetailProvider.setRegistryDetail(result.model!!)
        }
    }

    private fun onRefreshError(error: Throwable) {
        Timber.w(error, "Failed to refresh Registry Detail")
        view?.setLoading(false)
        view?.showError()
    }

    internal class RegistryItemMostWantedComparator<T> : Comparator<T> {
        /**
         * Arguments are swapped, so true sorts before false. Example: a most wanted, b not gives
         * compareValues(false, true) = -1, so a comes first. A non-RegistryItem argument throws
         * ClassCastException.
         */
        override fun compare(a: T, b: T): Int = compareValues((b as RegistryItem).mostWanted, (a as RegistryItem).mostWanted)
    }

    internal class ExternalItemMostWantedComparator<T> : Comparator<T> {
        /**
         * Same descending order for external items, so most-wanted ones are listed first.
         */
        override fun compare(a: T, b: T): Int = compareValues((b as ExternalItem).mostWanted, (a as ExternalItem).mostWanted)
    }
}
