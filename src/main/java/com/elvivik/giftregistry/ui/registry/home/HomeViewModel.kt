/*
 * Drives the registry home screen. It listens to stored registry detail, guest changes, auth
 * events and newly added items. Each new registry detail rebuilds the header, can reload the
 * top-items paged list and the home feed, runs a pending action once, and rebuilds the menu.
 * Shared fields (headerModel, registryType, registryId, pendingAction, isRefreshing) decide what
 * gets reloaded. attachView must run before subscribeToData, onRefresh or onSignOut, because it
 * initializes authHelper. Long-lived streams go into subscriptions, while per-load network
 * requests go into refreshSubscriptions, so each group can be cleared on its own.
 */
package com.elvivik.giftregistry.ui.registry.home

import android.arch.paging.PagedList
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.analytics.events.ChangeRegistryVisibilityEvent
import com.elvivik.giftregistry.analytics.events.FindRegistryEvent
import com.elvivik.giftregistry.analytics.events.MakeReturnEvent
import com.elvivik.giftregistry.analytics.events.ResearchInvitationEvent
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.ViewHomeScreenEvent
import com.elvivik.giftregistry.analytics.events.ViewRegistryOnlineEvent
import com.elvivik.giftregistry.analytics.properties.GuestIdProperty
import com.elvivik.giftregistry.analytics.properties.InvitationResponseProperty
import com.elvivik.giftregistry.analytics.properties.InvitationUrlProperty
import com.elvivik.giftregistry.analytics.properties.OwnershipProperty
import com.elvivik.giftregistry.analytics.properties.ReasonToViewProperty
import com.elvivik.giftregistry.analytics.properties.RoleProperty
import com.elvivik.giftregistry.analytics.properties.ScreenTypeProperty
import com.elvivik.giftregistry.analytics.properties.StoreIdProperty
import com.elvivik.giftregistry.analytics.properties.ViewDestinationProperty
import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.AuthSessionProvider
import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import com.elvivik.giftregistry.data.guest.Guest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.HomeFeedRepository
import com.elvivik.giftregistry.data.interactor.ProductRepository
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.request.RegistryEditRequestBuilder
import com.elvivik.giftregistry.data.store.DefaultStoreId
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.extensions.addTo
import com.elvivik.giftregistry.extensions.isAnonymous
import com.elvivik.giftregistry.ui.ScreenCallback
import com.elvivik.giftregistry.ui.add.AddItemPresenter
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.registry.home.adapter.RegistryDataSource
import com.elvivik.giftregistry.ui.registry.home.adapter.RegistryItem2
import com.elvivik.giftregistry.ui.registry.home.feed.FeedActionListener
import com.elvivik.giftregistry.ui.registry.home.feed.FeedPagerView
import com.elvivik.giftregistry.thread.ThreadDispatcher
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.error.rules.RulesException
import com.elvivik.gram.service.GuestFeedbackManager
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.rules.EthnioScreener
import com.elvivik.gram.result.Result
import com.elvivik.a.card.UnknownCard
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Acts as screen callback, presenter hooks, registry action listener and feed action listener at
 * once. Every UI update goes through the nullable view, so calls made while no view is attached
 * are silently dropped.
 */
class HomeViewModel(
    private val registryDetailProvider: RegistryDetailStore,
    private val storeProvider: StoreStatusProvider,
    private val guestProvider: GuestProvider,
    private val sessionInteractor: GuestAuthManager,
    private val registryInteractor: RegistryService,
    private val productInteractor: ProductRepository,
    private val analyticsManager: AnalyticsTracker,
    private val authHelperProvider: AuthSessionProvider,
    private val taskExecutor: ThreadDispatcher,
    private val feedInteractor: HomeFeedRepository,
    private val addItemPresenter: AddItemPresenter,
    private val ruleTracker: FeedPagerView,
    private val feedbackManager: GuestFeedbackManager

) : ScreenCallback, PresenterHooks<HomeView>, RegistryActionListener, FeedActionListener {

    /**
     * Only attachView assigns this; other classes can read it but not replace it.
     */
    var view: HomeView? = null
        private set

    /**
     * Holds the streams from subscribeToData, the screener lookup and screener answer submissions;
     * clearSubscriptions empties it.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Holds top-items, feed, make-public and refresh requests, so clearRefreshSubscriptions can
     * cancel in-flight loads without dropping the long-lived streams.
     */
    private val refreshSubscriptions = CompositeDisposable()
    /**
     * Assigned in attachView; reading it earlier (subscribeToData, onRefresh, onSignOut) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authHelper: AuthSession
    /**
     * Cached so a re-attached view can show the header at once, without rebuilding it from the
     * store.
     */
    private var headerModel: RegistryHeaderModel? = null
    /**
     * Holds the type seen last, which onRegistryDetail compares with the new detail's type to
     * decide whether top items must reload.
     */
    private var registryType: RegistryType? = null
    /**
     * Holds the id seen last; onRegistryDetail reloads the feed when the id changes.
     */
    private var registryId: String? = null
    /**
     * Consumed once, on the next registry detail, then cleared.
     */
    private var pendingAction: String? = null

    /**
     * True from refresh() until the next onRegistryDetail. It forces top items and feed to reload,
     * and keeps the feed from showing its loading state.
     */
    private var isRefreshing: Boolean = false

    companion object {
        /**
         * Pending action values matched in handlePendingAction; any other value is ignored.
         */
        private const val VALUE_COMPLETION_COUPON_MESSAGE = "completion_coupon"
        private const val VALUE_MAKE_RETURN = "make_return"
        private const val VIEW_REGISTRY_LINK =
                "https://www.retailer.example/gift-registry/?lnk=gnav_registries#grManage&ref=app_android_reg"
        /**
         * The %s is filled with the registry id in onViewRegistryOnline.
         */
        private const val VIEW_REGISTRY_ONLINE_LINK =
                "https://www.retailer.example/gift-registry/giftgiver?registryId=%s&ref=app_android_reg"
    }

    /**
     * The type set here becomes previousType in the first onRegistryDetail. If it already matches
     * the detail's type, top items are not loaded unless a refresh is in progress.
     */
    fun setTypeAndPendingAction(type: RegistryType?, action: String?) {
        registryType = type
        pendingAction = action
    }

    private fun onRegistryDetail(detail: RegistryDetail) {
        setRegistryModel(detail)

        val previousType = registryType
        val previousId = registryId
        val newType = RegistryType.fromRegistry(detail)

        view?.showRegistryType(newType)

        registryType = newType
        registryId = detail.id
        // Example: previousType BABY, newType WEDDING, not refreshing gives true; same type and
        // not refreshing gives false; MISC always gives false, even during a refresh.
        val needsToLoadTopItems = (isRefreshing || previousType != newType) && newType != RegistryType.MISC
        if (needsToLoadTopItems) {
            loadTopItems(newType)
        }
        // registryId was just overwritten, so this compares the new id with previousId. The first
        // detail (previousId null) loads the feed. Passing !isRefreshing shows the feed loading
        // state only outside a refresh.
        val needsToLoadFeed = isRefreshing || registryId != previousId
        if (needsToLoadFeed) {
            loadFeed(detail, !isRefreshing)
        }
        // handlePendingAction reads the field itself, so it is cleared only after the call, which
        // makes the action run once.
        pendingAction?.let {
            handlePendingAction()
            pendingAction = null
        }
        // An id of "NO_ID" is treated as no real registry, so the private-registry card is shown
        // only for an actual hidden registry.
        if (!detail.visible && detail.id != "NO_ID") {
            view?.setVisibilityWarningModel(
                    HomeCardModel.PrivateRegistry(
                            showInfoListener = { view?.selectRegistryType(newType) },
                            makePublicListener = { makeRegistryPublic() })
            )
        }

        updateMenu()
        // Reset last, because both reload checks above read it.
        isRefreshing = false

        analyticsManager.updateSuperProperties(listOf(OwnershipProperty(detail.loggedInRole)))
    }

    /**
     * Every guest emission rebuilds the menu, since the menu entries depend on whether the guest
     * is anonymous.
     */
    private fun onNewSession(guest: Guest) {
        updateMenu()
    }

    /**
     * A pendingAction that matches neither constant does nothing.
     */
    private fun handlePendingAction() {
        when (pendingAction) {
            VALUE_COMPLETION_COUPON_MESSAGE -> onCompletionCoupon()
            VALUE_MAKE_RETURN -> checkStore()
        }
    }

    /**
     * Wires the view and the add-item presenter to it, shows cached or stored header data, updates
     * analytics, then grabs the auth session.
     */
    override fun attachView(presentation: HomeView) {
        super.attachView(presentation)
        view = presentation
        addItemPresenter.setView(presentation)
        presentation.bindLifecycle(addItemPresenter)

        // The labeled run block lets the cached-header case return from the block only, skipping
        // the store lookup while still running the analytics and session steps below.
        run sync@{
            headerModel?.let {
                presentation.showHeader(it)
                presentation.setViewState(ViewState.LOADED)
                return@sync
            }

            // Without a cached header, a stored detail, if any, builds and shows one.
            registryDetailProvider.getRegistryDetail()?.let(::setRegistryModel)
        }

        registryDetailProvider.getRegistryDetail()?.let {
            // The ownership super property is updated only when the stored detail has an event
            // date.
            if (it.eventDate != null) {
                analyticsManager.updateSuperProperties(
                        listOf(OwnershipProperty(
                                registryDetailProvider.getRegistryDetail()!!.loggedInRole)))
            }

            // A visible registry gets the EmptyRegistry card here, while hidden ones get the
            // private card in onRegistryDetail.
            if (it.visible) {
                presentation.setVisibilityWarningModel(HomeCardModel.EmptyRegistry)
            }
        }

        analyticsManager.track(ViewHomeScreenEvent())
        // Throws NullPointerException if the provider has no session.
        authHelper =
                authHelperProvider.getSession()!!
    }

    @Suppress("NON_EXHAUSTIVE_WHEN")
    fun onAuthEvent(event: AuthFlowEvent) {
        // Login failure and success both only set LOADED; other events that are not listed fall to
        // the empty else branch.
        when (event) {
            is AuthFlowEvent.LoginFailed,
            is AuthFlowEvent.LoginSucceeded -> {
                view?.setViewState(ViewState.LOADED)
            }
            is AuthFlowEvent.Cancelled -> {
                view?.setViewState(ViewState.LOADING)
            }
            is AuthFlowEvent.RegistrySelected -> {
                view?.hideError()
            }
            else -> {}
        }
    }

    /**
     * All four streams deliver on the Android main thread. It needs authHelper, so attachView has
     * to run first.
     */
    fun subscribeToData() {
        with(subscriptions) {
            addAll(
                    registryDetailProvider.observeRegistryDetail()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(::onRegistryDetail),
                    guestProvider.observable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(::onNewSession),
                    authHelper.authEvents()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(::onAuthEvent),
                    addItemPresenter.observeAddedTcins()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { addedTcins -> view?.showWarnings(addedTcins) }
            )
        }
        analyticsManager.track(ScreenLoadEvent.homePage)
        // Asks ruleTracker to refresh when subscriptions start.
        ruleTracker.refresh()
    }

    /**
     * CompositeDisposable.clear disposes the current streams but leaves the bag usable, so
     * subscribeToData can be called again.
     */
    fun clearSubscriptions() = subscriptions.clear()

    fun clearRefreshSubscriptions() = refreshSubscriptions.clear()

    /**
     * Every detail passed here also switches the view to LOADED, ending any screen-level loading
     * state.
     */
    private fun setRegistryModel(
        detail: RegistryDetail
    ) {
        headerModel = RegistryHeaderModel(detail)
        view?.showHeader(headerModel ?: throw Exception("ViewModel was nulled before it could be set"))
        view?.setViewState(ViewState.LOADED)
    }

    fun scrollTo(
        position: Int
    ) {
        ruleTracker.scrollToPosition(position)
    }

    override fun notifyChanged() {
        view?.showShipping()
    }

    /**
     * Hides the menu when there is no image URL (no stored detail, no image info, or an empty
     * URL). The else branch runs only when the URL is non-empty, which means imageInfo is non-null
     * there.
     */
    override fun onRegistryAction() {
        val detail = registryDetailProvider.getRegistryDetail()
        val imageInfo = detail?.imageInfo
        if (imageInfo?.baseImageUrl.isNullOrEmpty()) {
            view?.hideMenu()
        } else {
            view?.showImage(imageInfo!!.baseImageUrl, imageInfo)
        }
    }

    override fun onEditItem(
        registryId: String,
        item: RegistryItem
    ) {
        view?.showRegistryItem(registryId, item)
    }

    override fun onSelectItem(type: RegistryType) {
        view?.openRegistryType(type)
    }

    /**
     * A logged-out session is logged out again. Otherwise the cached header's detail is shown, and
     * nothing happens if no header is cached yet.
     */
    override fun onRefresh() {
        if (!authHelper.isLoggedIn()) {
            authHelper.logout()
        } else {
            headerModel?.let {
                view?.showRegistryDetail(it.registryDetail)
            }
        }
    }

    /**
     * Shows loading, then fetches names for the type. A non-error, non-empty list becomes a paged
     * list; an error or empty result shows EMPTY; a stream failure shows NETWORK_ERROR.
     */
    private fun loadTopItems(
        type: RegistryType
    ) {
        view?.setTopItemsState(ViewState.LOADING)

        val addItem = registryInteractor.getRegistryNames(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (!result.isError && result.model!!.isNotEmpty()) {
                        val itemsList = createTopItemsList(result.model!!)
                        view?.showItems(itemsList)
                    } else {
                        Timber.w("Top items error: ${result.error}")
                        view?.setTopItemsState(ViewState.EMPTY)
                    }
                }, { error ->
                    Timber.w(error, "Top items error")
                    view?.setTopItemsState(ViewState.NETWORK_ERROR)
                })

        refreshSubscriptions.addAll(addItem)
    }

    /**
     * Builds a paged list over the given ids. Loading results on the data source drive the
     * top-items state: initial success shows LOADED and initial failure shows EMPTY.
     */
    private fun createTopItemsList(tcins: List<String>): PagedList<RegistryItem2> {
        val dataSource = RegistryDataSource(
                tcins = tcins,
                productInteractor = productInteractor,
                storeProvider = storeProvider,
                initialLoadCallback = { view?.setTopItemsState(ViewState.LOADED) },
                initialLoadFailedCallback = { view?.setTopItemsState(ViewState.EMPTY) },
                loadCompletedCallback = { view?.setLoading(true) }
        )

        // Example: with 25 ids, the first 10 are loaded at start, and the next 10 are requested
        // once access comes within 4 items of the loaded end.
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(10)
                .setPageSize(10)
                .setPrefetchDistance(4)
                .build()

        // Page fetches run on taskExecutor's background execute, and list change notifications are
        // posted to the main thread.
        return PagedList.Builder(dataSource, config)
                .setFetchExecutor { taskExecutor.execute(it) }
                .setNotifyExecutor { taskExecutor.runOnMainThread(it) }
                .build()
    }

    /**
     * During a refresh initialLoad is false, so existing tiles stay on screen instead of switching
     * to loading.
     */
    private fun loadFeed(
        detail: RegistryDetail,
        initialLoad: Boolean
    ) {
        if (initialLoad) {
            view?.setFeedState(ViewState.LOADING)
        }

        // The feed request is wrapped by applyReauthFlow, and the subscription goes in
        // refreshSubscriptions so a refresh clear can cancel it.
        refreshSubscriptions addTo sessionInteractor.applyReauthFlow(
                feedInteractor.getHomeFeed(detail)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            if (result.isError) {
                view?.setFeedState(ViewState.EMPTY)
                Timber.w("Feed service error ${result.error}")
            } else {
                // A null model becomes an empty list, which is still shown with state LOADED.
                val cards = result.model.orEmpty()
                // Unknown cards are only logged and are filtered out before display.
                cards.filterIsInstance<UnknownCard>().forEach {
                    Timber.w(it.error, "Received unknown card ${it.typeString}")
                }
                cards.filterNot { it is UnknownCard }
                        .let {
                            view?.showTiles(it)
                            view?.setFeedState(ViewState.LOADED)
                        }
            }
        }, { e ->
            view?.setFeedState(ViewState.NETWORK_ERROR)
            Timber.w(e, "Feed fatal error")
        })

        // The screener lookup uses the visible range and item count read from ruleTracker at this
        // moment. It goes into subscriptions, so clearing refresh requests does not cancel it.
        subscriptions addTo feedbackManager.getEthnicityScreenerForRange(
                detail.id,
                ruleTracker.getLastVisiblePosition(),
                ruleTracker.getFirstVisiblePosition(),
                ruleTracker.getItemCount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onScreenerPresent, ::onScreenerError)
    }

    private fun makeRegistryPublic() {
        // The LoadingRegistry state is shown before the request starts. It is replaced by
        // PublicRegistry on success, while failure only shows a message.
        view?.setVisibilityWarningModel(HomeCardModel.LoadingRegistry, true)
        // With no stored detail nothing further runs, and the LoadingRegistry card stays up.
        registryDetailProvider.getRegistryDetail()?.let { registry ->
            refreshSubscriptions addTo guestProvider.loadCurrentGuestOrAnonymous()
                    .flatMap { guest ->
                        val memberId = guest.guestProfile.memberId
                        // Builds the edit from the current registry with only the listed flag set
                        // to true.
                        val visiblePatch = RegistryEditRequestBuilder(memberId, registry)
                                .updateListed(true)
                        registryInteractor.editRegistry(
                                profileId = memberId,
                                registryId = registry.id,
                                request = visiblePatch)
                    }
                    .let { sessionInteractor.applyReauthFlow(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (result.isError) {
                            view?.showCount(R.string.home_registry_public_failed)
                            Timber.w(result.error, "Failed to update registry")
                        } else {
                            // Stores the updated registry returned by the edit before the cards
                            // switch to the public state.
                            registryDetailProvider.setRegistryDetail(result.model!!)

                            view?.setVisibilityWarningModel(HomeCardModel.PublicRegistry, true)
                            view?.showMakeReturn()
                            analyticsManager.track(ChangeRegistryVisibilityEvent(Screen.HOME, true))
                        }
                    }, {
                        view?.showCount(R.string.home_registry_public_failed)
                        Timber.w(it, "Failed to make registry public")
                    })
        }
    }

    fun onSignOut() {
        authHelper.logout()
    }

    fun hideProgress() {
        view?.hideProgress()
    }

    fun showLoadingState() {
        view?.showLoading()
    }

    fun refreshDetail() {
        val detail = registryDetailProvider.getRegistryDetail()
        detail?.let { view?.updateRegistryDetail(it) }
    }

    /**
     * With the default store id, showEmpty is called. Otherwise a MakeReturnEvent is tracked only
     * if a registry detail is stored, and the store is shown either way.
     */
    fun checkStore() {
        val storeInfo = storeProvider.storeInfo
        if (storeInfo.storeId == DefaultStoreId.defaultStoreId) {
            view?.showEmpty()
        } else {
            registryDetailProvider.getRegistryDetail()?.let {
                analyticsManager.track(MakeReturnEvent(StoreIdProperty(storeInfo.storeId.rawStoreId)))
            }
            view?.showStore(storeInfo)
        }
    }

    fun onCompletionCoupon() {
        registryDetailProvider.getRegistryDetail()?.let {
            view?.showMessage(it.id)
        }
    }

    fun showContentState() {
        view?.showContent()
    }

    fun showErrorState() {
        view?.showError()
    }

    fun showSignInState() {
        view?.showSignIn()
    }

    /**
     * Does nothing without a stored detail, even though the link does not depend on it.
     */
    fun onFindRegistry() {
        registryDetailProvider.getRegistryDetail()?.let {
            view?.showMenuItem(VIEW_REGISTRY_LINK, RegistryHomeAction.FIND_REGISTRY)
        }
    }

    fun onViewRegistryOnline() {
        registryDetailProvider.getRegistryDetail()?.let {
            // Example: registry id 123 is inserted in place of %s in the link.
            val urlLink = VIEW_REGISTRY_ONLINE_LINK.format(it.id)
            view?.showMenuItem(urlLink, RegistryHomeAction.VIEW_REGISTRY_ONLINE)
        }
    }

    /**
     * Signs out, clears the stored detail and the registry cache, resumes ruleTracker, then closes
     * the screen. The cache clear is subscribed fire-and-forget and not kept in any disposable
     * bag.
     */
    fun onLogout() {
        sessionInteractor.signOut()
        registryDetailProvider.clearRegistryDetail()
        registryInteractor.clearRegistryCache().subscribe()

        ruleTracker.resume()
        view?.finishView()
    }

    /**
     * Same cleanup as onLogout, but without signing out or resuming ruleTracker.
     */
    fun onRegistryDeleted() {
        registryDetailProvider.clearRegistryDetail()
        registryInteractor.clearRegistryCache().subscribe()

        view?.finishView()
    }

    fun onDetailCleared() {
        registryDetailProvider.clearRegistryDetail()

        view?.hideError()
    }

    fun onProductClicked(
        product: ProductDetail
    ) {
        view?.showProduct(product)
    }

    fun onAddProductClicked(
        product: ProductDetail
    ) {
        addItemPresenter.addItem(product, Screen.HOME, AddItemMethod.TRENDING)
    }

    /**
     * Builds menu flags from anonymity, registry type and the stored registry id, then shows the
     * result.
     */
    fun updateMenu() {
        val builder = HomeMenuModel.Builder()

        // Anonymous guests get only sign-in, find registry, legal and start over; shopYourRegistry
        // is not set in this branch.
        if (guestProvider.currentGuest().isAnonymous) {
            builder.signIn = true
            builder.signOut = false
            builder.registryDetail = false
            builder.shippingAddress = false
            builder.makeReturn = false
            builder.offers = false
            builder.manageDiffRegistry = false
            builder.findRegistry = true
            builder.legal = true
            builder.startOver = true
        } else {
            builder.signIn = false
            builder.signOut = true

            // A null stored detail also compares unequal to "NO_ID", so with no detail stored
            // these flags come out true; they are false only for the "NO_ID" placeholder.
            val hasotherRegistries =
                    registryDetailProvider.getRegistryDetail()?.id != "NO_ID"

            builder.makeReturn = hasotherRegistries

            // Offers appear only for BABY, COLLEGE and WEDDING registries, and only when the id is
            // not "NO_ID".
            builder.offers = (when (registryType) {
                RegistryType.BABY, RegistryType.COLLEGE, RegistryType.WEDDING ->
                    registryDetailProvider.getRegistryDetail()?.id != "NO_ID"
                else -> false
            })

            builder.manageDiffRegistry = true
            builder.findRegistry = true
            builder.legal = true
            builder.registryDetail = registryDetailProvider.getRegistryDetail()?.id != "NO_ID"
            builder.shippingAddress = (
                    registryDetailProvider.getRegistryDetail()?.id != "NO_ID"
            )
            builder.shopYourRegistry = (
                    registryDetailProvider.getRegistryDetail()?.id != "NO_ID"
            )
            builder.startOver = false
        }
        view?.showMenuModel(builder.build())
    }

    /**
     * Tracks only when a registry detail is stored. Action values other than the two listed track
     * nothing.
     */
    fun trackMenuAction(viewDestinationMethod: AppSurface, deepLinkEventType: RegistryHomeAction) {
        registryDetailProvider.getRegistryDetail()?.let {
            val guest = guestProvider.currentGuest()
            // Falls back to an empty string when there is no guest or no member id.
            val guestId = guest?.guestProfile?.memberId.orEmpty()

            when (deepLinkEventType) {
                RegistryHomeAction.VIEW_REGISTRY_ONLINE -> analyticsManager.track(
                        ViewRegistryOnlineEvent(
                                reasonToView = ReasonToViewProperty(RegistryAction.SHOP_REGISTRY),
                                guestId = GuestIdProperty(guestId),
                                viewDestination = ViewDestinationProperty(viewDestinationMethod)
                        ))

                RegistryHomeAction.FIND_REGISTRY -> analyticsManager.track(
                        FindRegistryEvent(
                                screenLocation = ScreenTypeProperty(Screen.HOME),
                                role = RoleProperty.RegistrantRole(),
                                viewDestination = ViewDestinationProperty(viewDestinationMethod)
                        ))
            }
        }
    }
    /**
     * Error results are passed to onScreenerError, so error results and stream failures both end
     * only in a log line.
     */
    private fun onScreenerPresent(screenerResult: Result<EthnioScreener, RulesException>) {
        if (screenerResult.isError) {
            onScreenerError(screenerResult.error!!)
        } else {
            val screener = screenerResult.model!!
            view?.showScreener(screener)
        }
    }

    private fun onScreenerError(error: Throwable) {
        Timber.w(error, "No survey to fill")
    }

    /**
     * With no stored detail nothing happens: no answer is recorded, no event is tracked and no
     * confirmation is shown.
     */
    fun onFeedbackAccepted(ethnioScreener: EthnioScreener) {
        Timber.d("Will provide feedback for ${ethnioScreener.url}")

        registryDetailProvider.getRegistryDetail()?.let {
            val type = RegistryType.fromRegistry(it)

            recordGuestResponse(ethnioScreener, "yes")

            val guest = guestProvider.currentGuest()
            val guestId = guest?.guestProfile?.memberId.orEmpty()

            analyticsManager.track(ResearchInvitationEvent(
                    guestId = GuestIdProperty(guestId),
                    invitationResponse = InvitationResponseProperty(true),
                    invitationUrl = InvitationUrlProperty(ethnioScreener.url)
            ))

            view?.showConfirmation(
                    url = ethnioScreener.url,
                    registryId = it.id,
                    registryType = RegistryType.toLowerName(type)
            )
        }
    }

    /**
     * Unlike acceptance, the analytics event is tracked even without a stored detail; only the
     * answer submission is skipped in that case.
     */
    fun onFeedbackDeclined(ethnioScreener: EthnioScreener) {
        Timber.d("Declined to provide feedback for ${ethnioScreener.url}")

        recordGuestResponse(ethnioScreener, "no")

        val guest = guestProvider.currentGuest()
        val guestId = guest?.guestProfile?.memberId.orEmpty()

        analyticsManager.track(ResearchInvitationEvent(
                guestId = GuestIdProperty(guestId),
                invitationResponse = InvitationResponseProperty(false),
                invitationUrl = InvitationUrlProperty(ethnioScreener.url)
        ))
    }

    /**
     * Submits the answer for the stored registry and rule, if a detail exists. Success and failure
     * are only logged; the subscription sits in subscriptions, so clearSubscriptions cancels a
     * pending submission.
     */
    private fun recordGuestResponse(screener: EthnioScreener, response: String) {
        registryDetailProvider.getRegistryDetail()?.let {
            subscriptions addTo feedbackManager.submitScreenerAnswers(
                    it.id,
                    screener.ruleName,
                    response
            ).subscribe(
                    { Timber.d("Guest Response Successfully recorded") },
                    { Timber.w("Guest Response Failed to record") }
            )
        }
    }

    /**
     * Three cases. A real id fetches fresh detail through the reauth flow. The "NO_ID" placeholder
     * is reprocessed locally, which with isRefreshing set reloads top items (unless MISC) and the
     * feed. No stored detail just resets the flag and the spinner.
     */
    fun refresh() {
        isRefreshing = true
        view?.setRefreshing(true)

        val detail = registryDetailProvider.getRegistryDetail()
        if (detail != null) {
            if (detail.id != "NO_ID") {
                refreshSubscriptions.add(
                        sessionInteractor.applyReauthFlow(
                                registryInteractor.getRegistryDetail(
                                        registryId = detail.id
                                )
                        ).observeOn(AndroidSchedulers.mainThread()).subscribe(::onRegistryDetailResult, ::onRefreshError)
                )
            } else {
                onRegistryDetail(detail)
                view?.setRefreshing(false)
            }
        } else {
            isRefreshing = false
            view?.setRefreshing(false)
        }
    }

    /**
     * On success the spinner stops and the fetched detail is written to registryDetailProvider.
     */
    private fun onRegistryDetailResult(result: Result<RegistryDetail, GrwsException>) {
        if (result.isError) {
            Timber.w(result.error, "Failed to refresh Registry Detail")
            // A missing error is replaced with a generic exception, so onRefreshError always gets
            // a non-null Throwable.
            onRefreshError(result.error ?: Exception("Unknown"))
        } else {
            view?.setRefreshing(false)
            registryDetailProvider.setRegistryDetail(result.model!!)
        }
    }

    /**
     * Handles both error results and stream failures: it logs, stops the spinner and calls
     * showOffers on the view.
     */
    private fun onRefreshError(error: Throwable) {
        Timber.w(error, "Failed to refresh Registry Detail")
        view?.setRefreshing(false)
        view?.showOffers()
    }
}
