/*
 * Drives the offers screen: it loads coupon metrics for one registry and decides whether coupons
 * are inactive, counting down or ready. For ready coupons it fetches coupon details and picks one
 * to show. fetchCouponAggregate chains getCouponMetrics into loadCouponAggregate inside the
 * session's reauth flow, then hands the Result to onCouponAggregateResult on the main thread,
 * which branches to the analytics, countdown or detail builders. All of them write into the one
 * offersModel that start() gives the view, so setRegistryId must run before any load. Barcode
 * generation runs on its own and is cancelled through a separate disposable set.
 */
package com.elvivik.giftregistry.ui.offers

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ViewCompletionCouponEvent
import com.elvivik.giftregistry.analytics.properties.CouponStatusProperty
import com.elvivik.giftregistry.analytics.properties.StoreIdProperty
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.preferences.AppPreferences
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.barcode.Barcode
import com.elvivik.giftregistry.barcode.BarcodeGenerator
import com.elvivik.gram.error.coupons.CouponException
import com.elvivik.gram.model.coupons.CouponDetail
import com.elvivik.gram.model.coupons.CouponMetrics
import com.elvivik.gram.model.coupons.CouponType
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.service.CouponRepository
import com.elvivik.gram.result.Result
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * Interacts with the view layer of the offers screen. See [OffersView].
 */

class OffersPresenter(
    private val couponManager: CouponRepository,
    private val sessionInteractor: GuestAuthManager,
    private val registryDetailProvider: RegistryDetailStore,
    private val storeProvider: StoreStatusProvider,
    private val appPrefsManager: AppPreferences,
    private val analyticsManager: AnalyticsTracker
) : PresenterHooks<OffersView> {

    /**
     * Must be set through setRegistryId before any fetch, or reading it throws
     * UninitializedPropertyAccessException; it also keys the persisted confetti flag.
     */
    lateinit private var registryId: String
    /**
     * The same instance lives as long as the presenter: start() gives this object to the view, and
     * every later load writes into it rather than replacing it.
     */
    private val offersModel = OffersViewModel()
    /**
     * Holds the in-flight metrics and details chain; clear() disposes it but leaves the set
     * usable, so fetchCouponAggregate can add to it again after disposeLoading.
     */
    private var loadDisposable = CompositeDisposable()
    /**
     * Kept apart from loadDisposable so barcode work can be cancelled without stopping a coupon
     * load, and the other way round.
     */
    private val barcodeDisposables = CompositeDisposable()
    private var view: OffersView? = null
    /**
     * Set only when a load succeeds; a failed load leaves it unchanged.
     */
    private var selectedCoupon: CouponState? = null

    fun setRegistryId(registryId: String) {
        this.registryId = registryId
    }

    override fun setView(view: OffersView) {
        this.view = view
    }

    override fun start() {
        view?.showViewModel(offersModel)
    }

    /**
     * Retrieves a coupon, if necessary.
     */
    fun loadIfNeeded() {
        // After a first failure this keeps retrying, but once any state is cached, even an
        // inactive or countdown one, it skips the network; clearAndReload refetches regardless.
        if (selectedCoupon == null) {
            fetchCouponAggregate()
        }
    }

    fun disposeBarcodes() {
        barcodeDisposables.clear()
    }

    fun disposeLoading() {
        loadDisposable.clear()
    }

    override fun detachView() {
        view = null
    }

    fun showSpinner() {
        view?.navigateBack()
    }

    fun clearAndReload() {
        // Hides the inline error left by onCouponLoadFailed before retrying, so it does not stay
        // on screen during the new LOADING state.
        view?.showErrorInline(LoadErrorViewModel(visible = false))
        fetchCouponAggregate()
    }

    fun refreshView() {
        view?.runTransition()
    }

    /**
     * The passed model is copied, not changed. zipWith emits only when both barcodes succeed, so
     * if either fails the error is only logged and offersModel.storeCoupon keeps its previous
     * value.
     */
    fun loadStoreCoupon(storeCouponVm: StoreCouponViewModel) {

        // Generate both barcodes and combine them into the store coupon
        barcodeDisposables.add(
            BarcodeGenerator.generateBarcode(storeCouponVm.couponCode)
                .zipWith(BarcodeGenerator.generateBarcode(storeCouponVm.registryAlternateId),
                    BiFunction { couponBarcode: Barcode, registryBarcode: Barcode ->
                        buildStoreCoupon(storeCouponVm, couponBarcode, registryBarcode)
                    })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ storeCoupon ->
                    view?.maximizeBrightness()
                    view?.runTransition { view?.focusTitle() }
                    // The assigned copy carries both barcodes and expanded = true, replacing the
                    // collapsed model built in showCouponDetail.
                    offersModel.storeCoupon = storeCoupon
                }, { error -> Timber.e(error, "Error generating barcode") })
        )
    }

    /**
     * Keeps every other field of vm, such as the code, expiry and used/expired flags. It only
     * fills the two barcode slots and forces expanded to true.
     */
    private fun buildStoreCoupon(
        vm: StoreCouponViewModel,
        couponBarcode: Barcode,
        registryBarcode: Barcode
    ) = vm.copy(couponBarcode = BarcodeItem(couponBarcode), registryBarcode = BarcodeItem(registryBarcode), expanded = true)

    fun showOnlineCoupon(onlineCouponVm: OnlineCouponViewModel) {
        view?.copyCouponToClipboard(onlineCouponVm.code)
    }

    private fun trackNotReadyAnalytics(metrics: CouponMetrics) {
        // INACTIVE is set before the registry check, so the screen state changes even when no
        // registry detail is cached and no event is sent.
        offersModel.countdownState = OfferViewState.INACTIVE
        registryDetailProvider.getRegistryDetail()?.let {
            val storeId = storeProvider.storeId.rawStoreId
            val registryContext = StoreIdProperty(storeId)
            val storeCouponStatus = CouponStatusProperty(CouponState2.NOT_READY)
            val onlineCouponStatus = CouponStatusProperty(CouponState2.NOT_READY)
            // The !! holds because loadCouponAggregate builds CouponInactive only when
            // couponCountDownDays is -999, so that is the value reported. Both coupon statuses are
            // fixed at NOT_READY.
            val event = ViewCompletionCouponEvent(registryContext, storeCouponStatus,
                    onlineCouponStatus, metrics.couponCountDownDays!!)
            analyticsManager.track(event)
        }
    }

    private fun showCountdown(metrics: CouponMetrics) {
        offersModel.countdownState = OfferViewState.COUNTDOWN
        // This is reached only through CouponCountdown, whose days are above zero, so the 0
        // fallback is unused on that path. For example, 3 days selects the plural form for 3,
        // formats it with 3 and reports 3 in the event.
        val days = metrics.couponCountDownDays ?: 0
        offersModel.barcode = PluralText(R.plurals.offers_countdown_days, days, days)
        registryDetailProvider.getRegistryDetail()?.let {
            val storeId = storeProvider.storeId.rawStoreId
            val registryContext = StoreIdProperty(storeId)
            val status = CouponStatusProperty(CouponState2.NOT_READY)
            val status2 = CouponStatusProperty(CouponState2.NOT_READY)
            val event = ViewCompletionCouponEvent(registryContext, status,
                    status2, days)
            analyticsManager.track(event)
        }
    }

    private fun showCouponDetail(couponInfoDetail: CouponInfoDetail) {
        offersModel.countdownState = OfferViewState.COUPON_DETAIL

        // Gives zero-padded month-day-year. A null expiryDate becomes an empty string inside
        // offers_expires rather than hiding the line.
        val dateFormat = DateTimeFormatter.ofPattern("MM-dd-yyyy")

        couponInfoDetail.couponDetail.apply {
            // Show store coupon
            if (couponCode?.isNotBlank() == true) {
                val dateFormatted = expiryDate?.format(dateFormat) ?: ""
                // isAfter is strict, so a coupon is still unexpired on its expiry day and counts
                // as expired from the next day.
                val isExpired = expiryDate != null && LocalDate.now().isAfter(expiryDate)
                val isRedeemed = couponInfoDetail.couponDetail.usageDate != null

                offersModel.storeCoupon = StoreCouponViewModel(couponBarcode = null,
                    registryBarcode = null,
                    couponCode = couponCode!!,
                    registryAlternateId = couponInfoDetail.alternateRegistryId,
                    expanded = false,
                    expirationDate = ResourceText(R.string.offers_expires, dateFormatted),
                    expired = isExpired,
                    used = isRedeemed)
            }
        }

        // Show online coupon
        couponInfoDetail.couponDetail.apply {
            // The online coupon uses the same expiryDate as the store coupon, but its redeemed
            // flag comes from onlineUsageDate instead of usageDate.
            if (onlineCouponCode.isNotBlank()) {
                val dateFormatted = expiryDate?.format(dateFormat) ?: ""
                val isExpired = expiryDate != null && LocalDate.now().isAfter(expiryDate)
                val isRedeemed = couponInfoDetail.couponDetail.onlineUsageDate != null

                offersModel.onlineCoupon = OnlineCouponViewModel(code = ResourceText(onlineCouponCode),
                    expirationDate = ResourceText(R.string.offers_expires, dateFormatted),
                    expired = isExpired,
                    used = isRedeemed)
            }
        }

        // Runs after both models are set, so the confetti check sees the freshly built coupons;
        // one active coupon is enough.
        markCouponsSeen(registryId,
            offersModel.storeCoupon?.active ?: false,
            offersModel.onlineCoupon?.active ?: false)
        registryDetailProvider.getRegistryDetail()?.let {
            val storeCouponStatus = toAnalyticsStatus(offersModel.storeCoupon)
            val onlineCouponStatus = toOnlineAnalyticsStatus(offersModel.onlineCoupon)
            val storeId = storeProvider.storeId.rawStoreId
            val registryContext = StoreIdProperty(storeId)
            // The countdown is reported as 0 because coupons are past their countdown; each status
            // comes from its matching converter.
            val event = ViewCompletionCouponEvent(registryContext,
                    storeCouponStatus,
                    onlineCouponStatus,
                    0)
            analyticsManager.track(event)
        }
    }

    fun markCouponsSeen(registryId: String, storeCouponAvailable: Boolean, onlineCouponAvailable: Boolean) {
        // Confetti shows at most once per registry: the persisted flag is set right after the
        // first show and checked on every later call.
        if ((storeCouponAvailable || onlineCouponAvailable) && !appPrefsManager.isConfettiShown(registryId)) {
            view?.showConfetti()
            appPrefsManager.setConfettiShown(registryId, true)
        }
    }

    /**
     * Converts a [StoreCouponViewModel] to a [CouponStatusProperty]
     */
    private fun toAnalyticsStatus(storeCouponVm: StoreCouponViewModel?): CouponStatusProperty {
        // Branch order settles overlaps: a coupon that is both used and expired reports REDEEMED,
        // and expired beats active. A null model, or one matching no branch, reports NOT_READY.
        return when {
            storeCouponVm?.used == true -> CouponStatusProperty(CouponState2.REDEEMED)
            storeCouponVm?.expired == true -> CouponStatusProperty(CouponState2.EXPIRED)
            storeCouponVm?.active == true -> CouponStatusProperty(CouponState2.AVAILABLE)
            else -> CouponStatusProperty(CouponState2.NOT_READY)
        }
    }

    /**
     * Converts a [OnlineCouponViewModel] to a [CouponStatusProperty]
     */
    private fun toOnlineAnalyticsStatus(onlineCouponVm: OnlineCouponViewModel?): CouponStatusProperty {
        // Same precedence as toAnalyticsStatus, applied to the online coupon model.
        return when {
            onlineCouponVm?.used == true -> CouponStatusProperty(CouponState2.REDEEMED)
            onlineCouponVm?.expired == true -> CouponStatusProperty(CouponState2.EXPIRED)
            onlineCouponVm?.active == true -> CouponStatusProperty(CouponState2.AVAILABLE)
            else -> CouponStatusProperty(CouponState2.NOT_READY)
        }
    }

    fun onCouponAggregateResult(result: Result<CouponState, CouponException>) {
        // LOADED is set even for failures; onCouponLoadFailed then overwrites it with EMPTY.
        offersModel.status = ViewState.LOADED
        if (result.isError) {
            onCouponLoadFailed()
        } else {
            selectedCoupon = result.model!!
            // selectedCoupon is a mutable property, so Kotlin cannot smart-cast it and each branch
            // casts explicitly. The null branch only covers the nullable type after the !! above.
            when (selectedCoupon) {
                is CouponInactive -> trackNotReadyAnalytics((selectedCoupon as CouponInactive).metrics)
                is CouponCountdown -> showCountdown((selectedCoupon as CouponCountdown).metrics)
                is CouponInfoDetail -> showCouponDetail(selectedCoupon as CouponInfoDetail)
                null -> {}
            }
        }
    }

    private fun onCouponLoadFailed() {
        Timber.e("Unable to get coupon info")
        // Any Result failure ends here as EMPTY with an inline error, including no usable coupon
        // from filterDetails; errors thrown by the stream go to onNetworkError instead.
        offersModel.status = ViewState.EMPTY
        view?.showErrorInline(LoadErrorViewModel(
            R.drawable.generic_error,
            ResourceText(R.string.offers_loading_error)))
    }

    fun onNetworkError(error: Throwable) {
        Timber.e(error, "Unable to get coupon info")
        // Receives any error thrown by the stream in fetchCouponAggregate, not only connectivity
        // ones, including NoSuchElementException from singleOrError. It shows a banner with a
        // retry label instead of the inline error.
        offersModel.status = ViewState.NETWORK_ERROR
        view?.showErrorBanner(LoadErrorViewModel(
            R.drawable.ic_connection_error,
            ResourceText(R.string.no_network_error_message),
            ResourceText(R.string.try_again)))
    }

    /**
     * Transforms the given CouponMetrics result into a CouponState result. If the CouponMetrics result is a failure,
     * its error is returned. If coupons are not ready yet or still counting down, the CouponState returned just wraps
     * the CouponMetrics. Otherwise, we query the coupons and return their result as a CouponState.
     */
    fun loadCouponAggregate(couponMetricsRes: Result<CouponMetrics, CouponException>): Single<Result<CouponState, CouponException>> {
        if (couponMetricsRes.isError) {
            return Single.just(Result.failure(couponMetricsRes.error!!)) //we know we have an error because of the check above.
        } else {
            // we know we have metrics because this result is a success
            val couponMetrics = couponMetricsRes.model!!
            when {
                // Checked before the positive branch, so -999 yields CouponInactive. For example,
                // 5 gives CouponCountdown, while 0, null or any other negative value falls through
                // to the detail query.
                couponMetrics.couponCountDownDays?.toInt() == -999 -> {
                    // coupons not ready, return the coupon state with the metrics
                    return Single.just(Result.success(CouponInactive(couponMetrics)))
                }
                (couponMetrics.couponCountDownDays?.toInt() ?: 0) > 0 -> {
                    return Single.just(Result.success(CouponCountdown(couponMetrics)))
                }
                else -> {
                    // coupons are ready, query the details and merge this data together with a coupon state
                    return registryDetailProvider.observeRegistryDetail().take(1).flatMapSingle { registryDetail: RegistryDetail ->
                        couponManager.getCouponDetails(registryId).map { result ->
                            if (result.isError) {
                                // Errors from getCouponDetails stay inside the Result. In the
                                // enclosing chain, take(1) and singleOrError use only the first
                                // registry emission, and the Single errors if that stream
                                // completes empty.
                                Result.failure<CouponState, CouponException>(result.error!!) // Pass on the error wrapped by the Result
                            } else {
                                // filterDetails picks one coupon. Null means none was BCC, AE or
                                // BE, and it becomes a generic CouponException so it reaches
                                // onCouponLoadFailed.
                                val couponDetail = filterDetails(result.model!!)

                                if (couponDetail == null) {
                                    Result.failure<CouponState, CouponException>(CouponException())
                                } else {
                                    // alternateId comes from the same registry emission and later
                                    // feeds the registry barcode in loadStoreCoupon.
                                    Result.success<CouponState, CouponException>(CouponInfoDetail(couponMetrics, couponDetail,
                                            registryDetail.alternateId))
                                }
                            }
                        }
                    }.singleOrError()
                }
            }
        }
    }

    /**
     * Filters the given list of coupon details by priority and issued date. Returns the first coupon available.
     * Following is the priority:BCC,AE and BE with latest issuedDate gets highest precedence.
     */
    fun filterDetails(couponDetails: List<CouponDetail>): CouponDetail? {
        // Example: with an older AE, a BE and a newer AE, there is no BCC, so the AE list sorted
        // newest first returns the newer AE. BE is used only when no AE exists, and an empty input
        // logs size 0 and returns null.
        val filteredDetails = filterByType(CouponType.BCC, couponDetails)
        if (filteredDetails.isEmpty()) {
            val altEntCouponDetails = filterByType(CouponType.AE, couponDetails)
            if (altEntCouponDetails.isEmpty()) {
                val brandEntCouponDetails = filterByType(CouponType.BE, couponDetails)
                if (brandEntCouponDetails.isEmpty()) {
                    Timber.e("No usable coupon found in the coupon details." +
                            " CouponDetails Size[${couponDetails.size}]")
                } else {
                    return brandEntCouponDetails.first()
                }
            } else {
                return altEntCouponDetails.first()
            }
        } else {
            return filteredDetails.first()
        }
        return null // There was no match for the given coupon details
    }

    private fun filterByType(type: CouponType, couponDetails: List<CouponDetail>): List<CouponDetail> {
        val filteredList = ArrayList<CouponDetail>()
        couponDetails.forEach {
            if (it.couponType == type) {
                filteredList.add(it)
            }
        }
        // The descending comparator puts the latest issuedDate first, so first() in filterDetails
        // takes the newest coupon of that type.
        return filteredList.sortedWith(IssuedDateDescComparator())
    }

    /**
     * T is cast to CouponDetail inside compare, so this comparator works only on CouponDetail
     * lists.
     */
    inner class IssuedDateDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // The arguments are swapped to sort descending. compareValues ranks null below any
            // value, so after the swap a null issuedDate sorts last.
            return compareValues((o2 as CouponDetail).issuedDate, (o1 as CouponDetail).issuedDate)
        }
    }

    /**
     * Metrics and details run inside applyReauthFlow. Results are observed on the main thread
     * because both handlers touch the view and offersModel.
     */
    private fun fetchCouponAggregate() {
        // LOADING is set before subscribing, and onCouponAggregateResult or onNetworkError
        // replaces it.
        offersModel.status = ViewState.LOADING
        // fetch coupon metrics and, when ready, coupon details
        loadDisposable.add(sessionInteractor.applyReauthFlow(
            couponManager.getCouponMetrics(registryId).flatMap(::loadCouponAggregate)
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onCouponAggregateResult, ::onNetworkError))
    }
}
