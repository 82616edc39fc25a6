/*
 * Loads a registry's checklist, groups its categories for display, and keeps completion progress
 * in step with background check and uncheck jobs. A fetch reads the first registry detail from the
 * store and remembers it. It then requests the checklist and handles the result on the main
 * thread, where categories are sorted, grouped by name and pushed to the view. Toggling queues an
 * UpdateChecklistJob; its success or failure arrives through the job event bus while
 * subscribeToUpdates is active. Load and update subscriptions are held separately so either can be
 * cleared alone.
 */
package com.elvivik.giftregistry.ui.registry.checklist

import com.birbit.android.jobqueue.JobManager
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ViewChecklistEvent
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.job.UpdateChecklistJob
import com.elvivik.giftregistry.data.job.events.ChecklistUpdateEvent
import com.elvivik.giftregistry.data.job.events.ChecklistUpdateFailureEvent
import com.elvivik.giftregistry.data.job.events.ChecklistUpdateSuccessEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.api.grws.request.EditChecklistRequest
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.checklist.Checklist
import com.elvivik.gram.model.checklist.ChecklistCategory
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.result.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import util.logging.Logger

class ChecklistPresenter(
    private val registryDetailProvider: RegistryDetailStore,
    private val jobManager: JobManager,
    private val jobEventStatusProvider: JobEventBus,
    private val registryInteractor: RegistryService,
    private val analyticsManager: AnalyticsTracker,
    private val sessionInteractor: GuestAuthManager
) : PresenterHooks<ChecklistView> {

    private var view: ChecklistView? = null

    /**
     * Set by onRegistryUpdated during a fetch; toggleCategory and the showCategories calls read
     * it, so a fetch must have emitted first.
     */
    private lateinit var currentRegistryDetail: RegistryDetail

    private val viewState = ChecklistViewState()

    private var categories: MutableList<ChecklistCategory> = mutableListOf()

    /**
     * Pairs of category name and that name's categories, holding the same objects as categories,
     * so in-place checked updates reach both.
     */
    private var groupedCategories: List<Pair<String, List<ChecklistCategory>>> = emptyList()

    /**
     * Cleared by stopLoading; clear() disposes current subscriptions but keeps the container
     * usable for later loads.
     */
    private val viewSubscriptions = CompositeDisposable()

    private val updateSubscriptions = CompositeDisposable()

    override fun attachView(presentation: ChecklistView) {
        view = presentation
        presentation.setViewState(viewState)

        analyticsManager.track(ViewChecklistEvent())
    }

    fun refresh() {
        loadChecklist(false)
    }

    fun subscribeToUpdates() {
        updateSubscriptions.add(subscribeChecklistUpdates())
    }

    fun unsubscribeFromUpdates() {
        updateSubscriptions.clear()
    }

    fun stopLoading() = viewSubscriptions.clear()

    override fun detachView() {
        onPause()
        view = null
    }

    private fun subscribeChecklistUpdates() = jobEventStatusProvider.getChecklistUpdateEvents()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onChecklistUpdate(it) }

    /**
     * take(1) makes each call use only the current registry detail and finish after one checklist
     * response; doOnNext stores that detail before the request so the result handlers can read it.
     */
    private fun fetchRegistryChecklist(): Disposable = registryDetailProvider.observeRegistryDetail()
        .take(1)
        .doOnNext(Consumer { onRegistryUpdated(it) })
        .switchMapSingle { registryDetail ->
            sessionInteractor.applyReauthFlow(registryInteractor.getChecklist(
                getRegistryId(registryDetail),
                registryDetail.type
            ))
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer { onChecklistResult(it) }, Consumer { onNetworkError(it) })

    /**
     * "NO_ID" becomes an empty id; any other id passes through unchanged.
     */
    private fun getRegistryId(detail: RegistryDetail): String {
        return when (detail.id) {
            "NO_ID" -> ""
            else -> detail.id
        }
    }

    fun toggleCategory(category: ChecklistCategory) {
        // Only categories with no items can be toggled here; any category with one or more items
        // is ignored.
        if (category.itemCount >= 1) {
            return
        }
        // Asks for the opposite of the current checked flag; the cached category changes only when
        // the success event arrives.
        val request = EditChecklistRequest(
            checked = !category.checked,
            registry_id = getRegistryId(currentRegistryDetail)
        )
        val job = UpdateChecklistJob(
            checklistId = category.checklistId,
            editChecklistRequest = request
        )
        jobManager.addJobInBackground(job)
    }

    fun onCategoryClicked(category: ChecklistCategory) {
        // Uses the first item type's dimensionId when present, otherwise falls back to
        // subCategoryId.
        val dimensionId = if (category.itemTypes.isEmpty() || category.itemTypes[0].dimensionId == null) {
            category.subCategoryId
        } else {
            category.itemTypes[0].dimensionId!!
        }
        view?.showCategoryDetail(category.subCategoryName, dimensionId)
    }

    fun onDetailsClicked() {
        view?.showHelp()
    }

    fun onSearchClicked() {
        view?.showSearch()
    }

    fun onRefreshRequested() {
        loadChecklist(true)
    }

    fun reloadSilently() {
        loadChecklist(false)
    }

    /**
     * On success, the first category with a matching checklistId in each group gets the new flag,
     * then the list is redrawn and progress recalculated; on failure only a message is shown.
     */
    private fun onChecklistUpdate(event: ChecklistUpdateEvent) {
        when (event) {
            is ChecklistUpdateSuccessEvent -> {
                val updatedChecklist = event.editChecklist
                groupedCategories.forEach { category ->
                    category.second.firstOrNull { it.checklistId == updatedChecklist.checklistId }
                        ?.checked = updatedChecklist.checked
                }
                view?.showCategories(groupedCategories, currentRegistryDetail.id)
                recalculateProgress(groupedCategories)
            }
            is ChecklistUpdateFailureEvent -> view?.showProgress(R.string.checklist_update_failed)
        }
    }

    private fun onChecklistResult(result: Result<Checklist, GrwsException>) {
        view?.setLoading(false)
        // An error, a null model or an empty category list all lead to EMPTY, leaving previously
        // cached categories untouched.
        if (!result.isError && !result.model?.categories.isNullOrEmpty()) {
            viewState.state = ViewState.LOADED
            categories.clear()
            categories.addAll(result.model!!.categories)

            // Sorts by displayOrder, then subCategoryDisplayOrder, and groupBy keeps
            // first-appearance order. For example, Toys(1,2), Bath(2,1) and Toys(1,1) yield Toys
            // [(1,1),(1,2)] then Bath.
            groupedCategories = categories.sortedWith(compareBy(ChecklistCategory::displayOrder, ChecklistCategory::subCategoryDisplayOrder))
                .groupBy(ChecklistCategory::name)
                .toList()

            view?.showCategories(groupedCategories, currentRegistryDetail.id)
            recalculateProgress(groupedCategories)
        } else {
            viewState.state = ViewState.EMPTY
        }
    }

    /**
     * Stops loading, switches to NETWORK_ERROR and shows the connection error with a try-again
     * button.
     */
    private fun onNetworkError(e: Throwable) {
        Logger.d(e, "Failed to load checklist")
        view?.setLoading(false)
        viewState.state = ViewState.NETWORK_ERROR
        view?.showError(LoadErrorViewModel(
            errorIcon = R.drawable.ic_connection_error,
            message = ResourceText(R.string.checklist_failed),
            buttonText = ResourceText(R.string.try_again)
        ))
    }

    internal fun updateProgress(progressPercentage: Int) {
        viewState.progress = ChecklistProgressViewModel(
            progress = progressPercentage,
            progressLabel = ResourceText(R.string.checklist_progress_percentage, progressPercentage)
        )
    }

    /**
     * Gives the percentage of checked categories across all groups. Multiplying before the integer
     * division keeps precision, so 3 checked of 8 gives 300/8 = 37.
     */
    internal fun recalculateProgress(categories: List<Pair<String, List<ChecklistCategory>>>) {
        val currentProgress = categories.sumBy { group ->
            group.second.filter(ChecklistCategory::checked).size
        }
        val totalCount = categories.sumBy { group -> group.second.size }
        updateProgress(100 * currentProgress / totalCount)
    }

    /**
     * With showLoading, the state becomes LOADING and the view gets an error model with no icon,
     * message or button before fetching; without it the current state stays until the result
     * arrives.
     */
    private fun loadChecklist(showLoading: Boolean) {
        if (showLoading) {
            viewState.state = ViewState.LOADING
            view?.showError(LoadErrorViewModel(null, null, null, false))
        }
        viewSubscriptions.add(fetchRegistryChecklist())
    }

    /**
     * Stores the detail for later requests and sets eventType, which selects the cover image.
     */
    private fun onRegistryUpdated(detail: RegistryDetail) {
        currentRegistryDetail = detail
        viewState.eventType = detail.type
    }
}
