/*
 * Runs the search overlay: typed text goes into a SearchDialogState, and subscribeToQuery turns
 * its changes into suggestion lists for the view. Empty text gives the cached search history, and
 * other text gives type-ahead results from the session. Those lookups start only after brackets
 * are removed and typing pauses for debounceMillis. attachView must come before onStart for the
 * state to reach the view, and the query subscription stays in disposables until clearDisposables.
 * Submitting, completing or going back closes the overlay and informs the search listener.
 */
package com.elvivik.giftregistry.ui.search.dialog

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.VisualSearchOpenedEvent
import com.elvivik.giftregistry.data.interactor.SearchHistoryRepository
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.search.SearchEventListener
import com.elvivik.gram.service.GramSession
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchPresenter(
    private val searchInteractor: SearchHistoryRepository,
    private val typeAheadManager: GramSession,
    private val analyticsManager: AnalyticsTracker,
    private val searchNavigator: SearchEventListener,
    private val registryDetailProvider: RegistryDetailStore,
    private val debounceMillis: Long
) : PresenterHooks<SearchOverlayView> {

    companion object {
        private val bracketRegex = "[<>]".toRegex()
    }

    private var view: SearchOverlayView? = null
    private val disposables = CompositeDisposable()

    /**
     * History is loaded on the io scheduler and cached, so later empty queries reuse the first
     * result without another read. clearHistory replaces it with an empty list.
     */
    private var suggestions: Single<List<String>> = searchInteractor.getSearchHistory()
        .subscribeOn(Schedulers.io())
        .cache()

    private val state: SearchDialogState = SearchDialogState()

    override fun attachView(presentation: SearchOverlayView) {
        super.attachView(presentation)
        view = presentation
    }

    override fun onStart() {
        super.onStart()
        view?.showModel(state)
    }

    override fun detachView() {
        super.detachView()
        view = null
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun onQueryChanged(query: String?) {
        query?.let { state.query = it }
    }

    fun subscribeToQuery() {
        // The mode is set from the raw text before debounce, so it switches at once. startWith
        // sends the current query right away without waiting out the debounce. switchMapSingle
        // drops a pending lookup when newer text arrives. Example: typing "a<b" sets TYPE_AHEAD
        // now and looks up "ab" after the pause.
        disposables.add(state.observeQuery()
            .doOnNext { query -> updateSearchMode(query.isEmpty()) }
            .map { query -> query.replace(bracketRegex, "") }
            .debounce(debounceMillis, TimeUnit.MILLISECONDS)
            .startWith(state.query)
            .switchMapSingle { query ->
                val countingDownstream = if (query.isNotEmpty()) {
                    // A failed type-ahead request becomes an empty list, because an error would
                    // end the whole query stream.
                    typeAheadManager.searchSuggestions(query)
                        .map { suggestions -> Triple(query, SuggestionMode.TYPE_AHEAD, suggestions) }
                        .onErrorReturnItem(Triple(query, SuggestionMode.TYPE_AHEAD, emptyList<String>()))
                } else {
                    // Reads the suggestions field on each empty query, so after clearHistory the
                    // empty list is what gets emitted.
                    suggestions.map { suggestions -> Triple(query, SuggestionMode.HISTORY, suggestions) }
                }
                countingDownstream
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (query, mode, suggestions) ->
                applySuggestions(query, mode, suggestions)
            })
    }

    fun dismissSuggestions() {
        view?.closeOverlay()
    }

    fun onDismiss() {
        view?.closeOverlay()
    }

    /**
     * The analytics event is sent only when registry detail is present, but the overlay closes in
     * both cases.
     */
    fun onSearchCompleted() {
        if (registryDetailProvider.getRegistryDetail() != null) {
            analyticsManager.trackEvent(VisualSearchOpenedEvent())
        }

        view?.closeOverlay()
        searchNavigator.onHistoryCleared()
    }

    fun onNavigateBack() {
        searchNavigator.onDismissed()
        view?.closeOverlay()
    }

    fun clearQuery() {
        state.query = ""
    }

    /**
     * The stored history is deleted on io in the background while the in-memory list and the view
     * are emptied at once. Because that subscription is kept in disposables, clearDisposables can
     * cancel the delete.
     */
    fun clearHistory() {
        disposables.addAll(searchInteractor.clearSearchHistory()
            .subscribeOn(Schedulers.io()).subscribe())
        suggestions = Single.just(emptyList())
        state.searching = false
        state.mode = SuggestionMode.HISTORY
        view?.showSuggestions(emptyList(), SuggestionMode.HISTORY)
    }

    /**
     * Blank or whitespace-only text is ignored. The term is saved in the background without
     * keeping a disposable, then the overlay closes and the listener gets the query.
     */
    fun submitQuery(query: String) {
        if (!query.isBlank()) {
            searchInteractor.addSearchTerm(query)
                .subscribeOn(Schedulers.io())
                .subscribe()

            view?.closeOverlay()
            searchNavigator.onQuerySubmitted(query)
        }
    }

    private fun updateSearchMode(history: Boolean) {
        state.mode = if (history) {
            SuggestionMode.HISTORY
        } else {
            SuggestionMode.TYPE_AHEAD
        }
    }

    private fun applySuggestions(query: String, mode: SuggestionMode, suggestions: List<String>) {
        // searching is true only when at least one suggestion came back.
        state.searching = !suggestions.isEmpty()
        view?.showSuggestions(suggestions, mode)
        view?.announceSuggestions(suggestions, mode, query)
    }

}
