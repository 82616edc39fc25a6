/*
 * Drives the home feed's checklist card by keeping a card view model bound to the layout and
 * filling in the share of checked checklist categories. On attach it first binds a model carrying
 * only the tap action, if none exists yet. It then follows every registry detail emission, fetches
 * that registry's checklist, and on the main thread replaces the model with one carrying the
 * computed percentage. Detach disposes the subscription but keeps the last model, so a later
 * attach shows it at once while the checklist is fetched again.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.registry.TabNavigator
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.checklist.Checklist
import com.elvivik.gram.model.checklist.ChecklistCategory
import com.elvivik.gram.result.Result
import com.elvivik.a.card.CardType
import com.elvivik.a.card.ChecklistProgressCard
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Checklist card that shows how many tasks have been completed
 * and navigates into the checklist.
 */
class ChecklistProgressCardPresenter : FeedCardHost() {

    // region dependencies

    lateinit var registryDetailProvider: RegistryDetailStore

    lateinit var registryInteractor: RegistryService

    lateinit var analyticsManager: AnalyticsTracker

    lateinit var registryTabNavigator: TabNavigator

    lateinit var ruleTracker: FeedPagerView

    // endregion

    // region listeners

    private var disposable: Disposable? = null

    // endregion

    // region observable properties

    private var checklist: CardViewModel2? = null
        set(value) {
            field = value
            // Each non-null assignment pushes the model into the layout under variable 127.
            // Assigning null changes the field but leaves the layout as it was.
            value?.let { updateLayoutVariable(127, it) }
        }

    // endregion

    private object ChecklistCheckedFilter : Function1<ChecklistCategory, Boolean> {
        override fun invoke(p1: ChecklistCategory): Boolean {
            return p1.checked
        }
    }

    /**
     * Handles each checklist result. An error result is dropped silently, so the card keeps its
     * previous progress. A successful result becomes a new model for the same card, with the
     * computed percentage and the tap action.
     */
    private inner class ChecklistLoadHandler(private val checklistCard: ChecklistProgressCard) : Consumer<Result<Checklist, GrwsException>> {

        override fun accept(t: Result<Checklist, GrwsException>) {
            handleResult(t)
        }

        fun handleResult(result: Result<Checklist, GrwsException>) {
            if (!result.isError) {
                val checklist = result.model!!

                val progress = calculateProgress(checklist.categories)

                this@ChecklistProgressCardPresenter.checklist = CardViewModel2(checklistCard, progress, this@ChecklistProgressCardPresenter::navigateToChecklist)
            }
        }


    }

    override fun onAttach() {
        super.onAttach()

        // Attaching this presenter to any card that is not a ChecklistProgressCard throws here.
        val card = card as ChecklistProgressCard

        if (checklist == null) {
            checklist = CardViewModel2(card, onClick = this::navigateToChecklist)
        }

        // switchMapSingle drops a pending fetch when a newer registry detail arrives, so only the
        // latest registry's checklist reaches the card. A registry id of "NO_ID" is sent as an
        // empty id. A thrown error ends the subscription once ChecklistErrorHandler logs it, so no
        // further registry changes are followed until the next attach.
        disposable = registryDetailProvider.observeRegistryDetail()
                .switchMapSingle { registry ->
                    registryInteractor.getChecklist(if (registry.id == "NO_ID") "" else registry.id, registry.type)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChecklistLoadHandler(card), ChecklistErrorHandler)

    }

    override fun onDetach() {
        super.onDetach()

        disposable?.dispose()
    }

    private fun calculateProgress(categories: List<ChecklistCategory>): Float {
        // Gives the checked share as a percentage: 3 checked of 4 gives 75.0. An empty list gives
        // 0.0.
        if (categories.isEmpty()) return 0f
        // Multiplying by 100f first makes the division floating point. With Int arithmetic, 1
        // checked of 3 would truncate to 33 rather than 33.33.
        return categories.count(ChecklistCheckedFilter) * 100f / (categories.count())
    }

    private object ChecklistErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        private fun logError(error: Throwable?) {
            Timber.w(error, "Failed to refresh checklist")
        }
    }

    /**
     * Runs on a card tap. It logs the tap under the card's own name, or "Checklist Progress" when
     * the card or its name is null, switches to the checklist tab, then calls pause() on the rule
     * tracker.
     */
    private fun navigateToChecklist() {
        analyticsManager.trackEvent(HomeCardTappedEvent(card?.cardName ?: CHECKLIST_PROGRESS_CARD_NAME,
                                                        CardType.CHECKLIST_PROGRESS.type))
        registryTabNavigator.navigateToTab(R.id.navigation_checklist)
        ruleTracker.pause()
    }

    companion object {
        private const val CHECKLIST_PROGRESS_CARD_NAME = "Checklist Progress"
    }
}
