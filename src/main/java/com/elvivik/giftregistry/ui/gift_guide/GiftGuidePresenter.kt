/*
 * Drives the gift guide screen by subscribing twice to the registry detail stream in
 * loadRegistryAndScreener. The first subscription stores each detail, shows its price guidance and
 * guide type, and marks the guide as viewed. The second looks up a feedback screener only for
 * registries whose guide was viewed but whose prompt was not yet shown. The stored detail is read
 * by the feedback methods, so recordYesFeedback and recordNoFeedback need a detail to have arrived
 * first. Both subscriptions live in one CompositeDisposable that dispose clears, while the
 * navigation methods switch tabs and record analytics keyed by the current guest's member id.
 */
package com.elvivik.giftregistry.ui.gift_guide

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.analytics.events.ResearchInvitationEvent
import com.elvivik.giftregistry.analytics.events.ViewChecklistButtonEvent
import com.elvivik.giftregistry.analytics.events.ViewRegistryButtonEvent
import com.elvivik.giftregistry.analytics.properties.ChecklistViewCountEvent
import com.elvivik.giftregistry.analytics.properties.FirstRegistryButtonTapProperty
import com.elvivik.giftregistry.analytics.properties.FirstRegistryViewTapProperty
import com.elvivik.giftregistry.analytics.properties.GuestIdProperty
import com.elvivik.giftregistry.analytics.properties.InvitationResponseProperty
import com.elvivik.giftregistry.analytics.properties.InvitationUrlProperty
import com.elvivik.giftregistry.analytics.properties.RegistryViewCountEvent
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.extensions.getCurrentPrice
import com.elvivik.giftregistry.preferences.AppPreferences
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.registry.TabNavigator
import com.elvivik.giftregistry.view.gift_guide.GiftGuideRegistryGuidanceViewModel
import com.elvivik.gram.service.GuestFeedbackManager
import com.elvivik.gram.error.rules.RulesException
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.rules.EthnioScreener
import com.elvivik.gram.result.Result

import timber.log.Timber

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import org.threeten.bp.LocalDate

/**
 * Presenter for the gift guide: loads the current [RegistryDetail], builds its
 * guidance view state, marks the gift guide as viewed and handles the guest feedback screener.
 */
class GiftGuidePresenter(
    private val navigator: TabNavigator,
    private val registryDetailProvider: RegistryDetailStore,
    private val guestProvider: GuestProvider,
    private val storeProvider: StoreStatusProvider,
    val guestFeedbackManager: GuestFeedbackManager,
    private val appPrefsManager: AppPreferences,
    private val analyticsManager: AnalyticsTracker
) : PresenterHooks<GiftGuideView> {

    /**
     * Null until attachView is called, and every use goes through a safe call, so results that
     * arrive before a view is attached are dropped.
     */
    private var view: GiftGuideView? = null

    /**
     * Set only in onRegistryDetail, so any method that reads it before the first detail arrives
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var registryDetail: RegistryDetail

    /**
     * clear disposes the held subscriptions but leaves the container usable, so
     * loadRegistryAndScreener can subscribe again after dispose.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun attachView(presentation: GiftGuideView) {
        this.view = presentation
    }

    fun loadRegistryAndScreener() {
        // Results are moved to the main thread because onRegistryDetail updates the view.
        disposables.add(
            registryDetailProvider.observeRegistryDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(this::onRegistryDetail), FunctionConsumer(this::onRegistryDetailError))
        )

        // The filters drop placeholder ids and registries that are not pending feedback.
        // flatMapMaybe drops a detail whose screener lookup completes empty. An error reaching
        // onScreenerError ends this subscription only.
        disposables.add(
            registryDetailProvider.observeRegistryDetail()
                .filter(RegistryIdFilter)
                .filter(Predicate<RegistryDetail> { isFeedbackPending(it.id) })
                .flatMapMaybe { guestFeedbackManager.getEthnicityScreener(it.id) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(this::onScreenerPresent), FunctionConsumer(this::onScreenerError))
        )
    }

    /**
     * clear is used rather than dispose, so the presenter can be loaded again later.
     */
    fun dispose() {
        disposables.clear()
    }

    fun onFeedbackOpened() {
        view?.navigateBack()
    }

    fun onFeedbackClosed() {
        view?.showSearchHint()
    }

    fun recordYesFeedback(ethnioScreener: EthnioScreener) {
        Timber.d("Will provide feedback for ${ethnioScreener.url}")
        // The prompt is marked shown before the answer is sent, so it is not offered again even if
        // the submit fails.
        markPromptShown()
        sendFeedback(ethnioScreener, "yes")

        // The web view receives the registry type as a lower-case name together with the registry
        // id.
        val registryType = RegistryType.fromRegistry(registryDetail)
        // With no current guest or no profile, the event is tracked with an empty member id.
        val memberId = guestProvider.currentGuest()?.guestProfile?.memberId ?: ""
        analyticsManager.trackEvent(ResearchInvitationEvent(GuestIdProperty(memberId),
            InvitationResponseProperty(true),
            InvitationUrlProperty(ethnioScreener.url)))
        view?.openRegistryWebView(ethnioScreener.url, registryDetail.id, RegistryType.toLowerName(registryType))
    }

    /**
     * Records the decline exactly as the yes path does, but does not open the web view.
     */
    fun recordNoFeedback(ethnioScreener: EthnioScreener) {
        Timber.d("Declined to provide feedback for ${ethnioScreener.url}")
        markPromptShown()
        sendFeedback(ethnioScreener, "no")

        val memberId = guestProvider.currentGuest()?.guestProfile?.memberId ?: ""
        analyticsManager.trackEvent(ResearchInvitationEvent(GuestIdProperty(memberId),
            InvitationResponseProperty(false),
            InvitationUrlProperty(ethnioScreener.url)))
    }

    fun navigateToChecklist() {
        navigator.navigateToTab(R.id.navigation_checklist)

        val today = LocalDate.now()
        // The super property carries today's date, and the view count is incremented on every tap.
        analyticsManager.setSuperProperty(FirstRegistryViewTapProperty(today))
        analyticsManager.trackIncrement(ChecklistViewCountEvent())
        val memberId = guestProvider.currentGuest()?.guestProfile?.memberId ?: ""
        analyticsManager.trackEvent(ViewChecklistButtonEvent(GuestIdProperty(memberId), Screen.GIFT_GUIDE))
    }

    fun navigateToMyRegistry() {
        navigator.navigateToTab(R.id.navigation_my_registry)

        val today = LocalDate.now()
        // Same analytics pattern as navigateToChecklist, using the registry-specific property,
        // counter and event.
        analyticsManager.setSuperProperty(FirstRegistryButtonTapProperty(today))
        analyticsManager.trackIncrement(RegistryViewCountEvent())
        val memberId = guestProvider.currentGuest()?.guestProfile?.memberId ?: ""
        analyticsManager.trackEvent(ViewRegistryButtonEvent(GuestIdProperty(memberId), Screen.GIFT_GUIDE))
    }

    fun buildViewState(registryDetail: RegistryDetail): GiftGuideRegistryGuidanceViewModel {
        val isInStore = storeProvider.isInStore
        // An item is eligible only if it is not external and its current price for the in-store or
        // online context is positive. A null price counts as 0.0, so it is excluded.
        val eligibleItems = registryDetail.items
            .filter { it.isExternalItem.not() && (it.getCurrentPrice(isInStore) ?: 0.0) > 0.0 }

        // The disclaimer shows when any item was filtered out, or when the registry has external
        // items listed separately.
        val shouldShowDisclaimer =
            registryDetail.items.size > eligibleItems.size || registryDetail.externalItems.isNotEmpty()

        var under50: Int = 0
        var between50And100: Int = 0
        var over100: Int = 0
        var total: Int = 0
        // Counts sum requestedQuantity, not items. For prices 30 (qty 2), 75 (qty 1) and 100 (qty
        // 3), the result is under50=2, between50And100=1, over100=3 and total=6. Exactly 100.0
        // lands in over100 because the middle band excludes it.
        eligibleItems.forEach { itemDetail ->
            val priceValue = itemDetail.getCurrentPrice(isInStore) ?: 0.0
            when {
                priceValue < 50.0 -> under50 += itemDetail.requestedQuantity
                priceValue >= 50.0 && priceValue < 100.0 -> between50And100 += itemDetail.requestedQuantity
                else -> over100 += itemDetail.requestedQuantity
            }
            total += itemDetail.requestedQuantity
        }

        // Eligible items that all have a zero quantity leave every bucket at 0. The view state
        // then reports a non-empty item list but no guidelines.
        val areGuidelinesAvailable = under50 > 0 || between50And100 > 0 || over100 > 0
        val guidanceMsgText = if (areGuidelinesAvailable) {
            // Registry types other than baby fall back to the wedding guidance message.
            when (RegistryType.fromRegistry(registryDetail)) {
                RegistryType.BABY -> ResourceText(R.string.gift_guide_guidance_message_baby)
                RegistryType.WEDDING -> ResourceText(R.string.gift_guide_guidance_message_wedding)
                else -> ResourceText(R.string.gift_guide_guidance_message_wedding)
            }
        } else {
            ResourceText(R.string.gift_guide_empty_guidance)
        }
        // Types other than wedding and baby get an empty disclaimer text.
        val disclaimerMsgText = when (RegistryType.fromRegistry(registryDetail)) {
            RegistryType.WEDDING -> ResourceText(R.string.gift_guide_disclaimer_wedding)
            RegistryType.BABY -> ResourceText(R.string.gift_guide_disclaimer_baby)
            else -> ResourceText("")
        }

        // The plural form is picked by total, the summed requested quantity.
        val giftsAddedMsg: PluralText = if (shouldShowDisclaimer) {
            PluralText(R.plurals.gift_guide_gifts_added_with_disclaimer, total)
        } else {
            PluralText(R.plurals.gift_guide_gifts_added, total)
        }

        val giftsAddedEmptyMsg: ResourceText = if (shouldShowDisclaimer) {
            ResourceText(R.string.gift_guide_no_gifts_with_disclaimer)
        } else {
            ResourceText(R.string.gift_guide_no_gifts)
        }

        return GiftGuideRegistryGuidanceViewModel(
            total.toString(),
            under50.toString(),
            between50And100.toString(),
            over100.toString(),
            eligibleItems.isEmpty(),
            areGuidelinesAvailable,
            guidanceMsgText,
            disclaimerMsgText,
            shouldShowDisclaimer,
            giftsAddedMsg,
            giftsAddedEmptyMsg
        )
    }

    private fun onRegistryDetail(detail: RegistryDetail) {
        // The detail is stored before anything else so that later feedback calls use the latest
        // registry.
        registryDetail = detail

        val viewState = buildViewState(detail)
        view?.showGuidance(viewState)

        // Only wedding and baby registries are handled. Any other type is logged and shows no
        // guide, and the viewed flag is still set.
        when (RegistryType.fromRegistry(registryDetail)) {
            RegistryType.WEDDING -> view?.showWeddingGuide()
            RegistryType.BABY -> view?.showBabyGuide()
            else -> Timber.w("Unsupported Registry Type")
        }

        // The flag is written only on the first view of this registry id. That flag is what later
        // lets isFeedbackPending pass.
        if (!appPrefsManager.isGgViewed(detail.id)) {
            appPrefsManager.setGgViewed(detail.id, true)
        }
    }

    private fun onRegistryDetailError(error: Throwable) {
        // Errors are only logged, and they end the first subscription, so no further details are
        // shown.
        Timber.w(error, "This should never happen.")
    }

    private fun sendFeedback(screener: EthnioScreener, response: String) {
        // The Disposable returned here is not added to disposables, so dispose does not cancel a
        // submit already in flight.
        guestFeedbackManager.submitScreenerAnswers(registryDetail.id, screener.ruleName, response)
            .subscribe(RecordSuccessConsumer, RecordErrorConsumer)
    }

    private object RecordSuccessConsumer : Consumer<Result<String, RulesException>> {
        override fun accept(result: Result<String, RulesException>) {
            Timber.d("Guest Response Successfully recorded")
        }
    }

    private object RecordErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.w("Guest Response Failed to record")
        }
    }

    /**
     * Drops details whose id is the literal "NO_ID", so no screener is requested for them.
     */
    private object RegistryIdFilter : Predicate<RegistryDetail> {
        override fun test(registryDetail: RegistryDetail): Boolean {
            return registryDetail.id != "NO_ID"
        }
    }

    // Feedback is only asked for once the gift guide was viewed and the prompt was not shown yet.
    private fun isFeedbackPending(registryId: String): Boolean {
        // Both flags are keyed by registry id, so each registry is prompted separately.
        return appPrefsManager.isGgViewed(registryId) && appPrefsManager.isGgFeedbackShown(registryId) == false
    }

    private fun markPromptShown() {
        // Writes only when the flag is not yet set, so repeated answers leave the preference
        // unchanged.
        if (!appPrefsManager.isGgFeedbackShown(registryDetail.id)) {
            appPrefsManager.setGgFeedbackShown(registryDetail.id, true)
        }
    }

    private fun onScreenerPresent(screenerResult: Result<EthnioScreener, RulesException>) {
        // A Result holds either an error or a model. The non-null assertions rely on the field
        // matching isError being present.
        if (screenerResult.isError) {
            onScreenerError(screenerResult.error!!)
        } else {
            val screener = screenerResult.model!!
            Timber.d("Qualified for Ethnio screener: ${screener.url}")
            view?.showFeedbackDialog(screener)
        }
    }

    private fun onScreenerError(error: Throwable) {
        Timber.w(error, "No survey to fill")
    }
}
