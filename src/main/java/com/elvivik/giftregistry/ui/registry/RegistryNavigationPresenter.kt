/*
 * Binds the registry navigation screen to the registry detail stream and passes user and tab
 * actions on to the view. attachView keeps the view and subscribes to detail updates on the main
 * thread; each detail is cached and the view then shows it as content. detachView drops the
 * subscription and the view, and every view call here is null-safe, so actions arriving while
 * detached do nothing. Other components switch tabs through navigateToTab, which forwards to
 * selectTab.
 */
package com.elvivik.giftregistry.ui.registry

import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.search.SearchEventListener
import com.elvivik.gram.model.grws.RegistryDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RegistryNavigationPresenter(
    private val registryDetailProvider: RegistryDetailStore,
    private val searchNavigator: SearchEventListener)
    : PresenterHooks<RegistryNavigationView>, TabNavigator {

    private var view: RegistryNavigationView? = null
    private var registryDetail: RegistryDetail? = null
    /**
     * Holds the detail subscription made in attachView.
     */
    private val subscriptions = CompositeDisposable()

    override fun attachView(presentation: RegistryNavigationView) {
        super.attachView(presentation)
        view = presentation
        // Each attach adds a subscription; detachView disposes of them.
        val registryDetailDisposable =  registryDetailProvider.observeRegistryDetail()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onRegistryDetail)

        subscriptions.add(registryDetailDisposable)
    }

    override fun detachView() {
        // clear() disposes the subscriptions but leaves the container usable, so a later
        // attachView can add a new one.
        subscriptions.clear()
        view = null
    }

    override fun navigateToTab(tab: Int, destination: NavigationDestination?) {
        view?.selectTab(tab, destination)
    }

    fun onRegistryDetail(registryDetail: RegistryDetail) {
        this.registryDetail = registryDetail
        // The parameter is non-null, so this block runs for every emitted detail.
        this.registryDetail?.let {
            view?.showRegistryDetail(registryDetail)
            view?.showContent()
        }
    }

    fun onRefresh() {
        view?.showLoading()
    }

    fun onRetry() {
        view?.showLoading()
    }

    fun onViewItems() {
        view?.showItems()
    }

    fun onSearchClicked() {
        searchNavigator.onDismissed()
    }

    fun onAddItem() {
        view?.showShareOptions()
    }

    fun onShareClicked() {
        view?.showOverview()
    }
}
