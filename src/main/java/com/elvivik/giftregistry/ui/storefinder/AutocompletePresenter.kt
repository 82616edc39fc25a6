/*
 * Turns text typed into a search field into city suggestions for a StoreFinderView, and passes
 * submitted searches on to a SearchListener. bindView hands the shared SearchTextViewModel to the
 * view. subscribeToSearchChanges then takes its current text plus debounced edits, looks each up
 * through the GeoDataClient on an io thread, and delivers formatted suggestions on the main
 * thread. Without a client from setPlacesClient, every lookup yields an empty list. detachView
 * disposes the running subscription, so subscribeToSearchChanges must be called again after
 * re-attaching.
 */
package com.elvivik.giftregistry.ui.storefinder

import com.google.android.gms.common.data.DataBufferUtils
import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.AutocompletePrediction
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.google.android.gms.location.places.GeoDataClient
import com.google.android.gms.tasks.Tasks
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AutocompletePresenter(
        private val storeFinderNavigator: SearchListener,
        private val debounceMillis: Long
) : PresenterHooks<StoreFinderView> {
    private val searchText = SearchTextViewModel()
    private var view: StoreFinderView? = null
    private val disposables = CompositeDisposable()
    /**
     * Limits predictions to cities in the US country code; it is built once and reused for every
     * request.
     */
    private val autocompleteFilter = AutocompleteFilter.Builder()
            .setCountry(PLACES_API_COUNTRY_CODE_US)
            .setTypeFilter(AutocompleteFilter.TYPE_FILTER_CITIES).build()

    private var placesClient: GeoDataClient? = null;

    companion object {
        const val PLACES_API_COUNTRY_CODE_US: String = "US"
        const val PLACES_API_WAIT_TIMEOUT: Long = 30
        const val PLACES_API_WAIT_TIMEOUT_SECONDS = PLACES_API_WAIT_TIMEOUT
    }

    fun setPlacesClient(client: GeoDataClient?) {
        placesClient = client;
    }

    fun setSearchText(searchTerm: String) {
        searchText.searchText = searchTerm
    }

    override fun attachView(presentation: StoreFinderView) {
        this.view = presentation
    }

    override fun bindView() {
        this.view?.bindSearchViewModel(searchText)
    }

    override fun detachView() {
        disposables.clear()
        this.view = null
    }

    /**
     * Blank or whitespace-only terms are ignored. Otherwise the suggestions are cleared before the
     * listener is told, so the list does not stay on screen over the results.
     */
    fun onSearchSubmitted(searchTerm: String) {
        if (!searchTerm.isBlank()) {
            view?.clearSuggestions()
            storeFinderNavigator.onSearchRequested(searchTerm)
        }
    }

    fun subscribeToSearchChanges() {
        // Clearing first keeps at most one subscription alive, so repeated calls do not run
        // duplicate lookups.
        disposables.clear()
        // startWith sits after debounce, so the current text is looked up at once on subscribe.
        // Later edits wait for a quiet gap; with debounceMillis 300, typing three letters quickly
        // gives one lookup 300 ms after the last one.
        disposables.add(
                searchText.searchTextChanges
                        .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                        .startWith(searchText.searchText)
                        .map { text ->
                            val suggestions = fetchSuggestions(text)
                            Pair(text, suggestions)
                        }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { result -> showSuggestions(result.second, result.first) },
                                { error ->
                                    Timber.e(error, "Failed to get auto complete suggestion")
                                    // An error ends the stream, so after this empty fallback no
                                    // further edits are looked up until subscribeToSearchChanges
                                    // runs again.
                                    showSuggestions(emptyList(), searchText.searchText)
                                }
                        )
        )
    }

    fun clearSuggestionsView() {
        view?.clearSuggestions()
    }

    fun clearSearchText() {
        searchText.searchText = ""
    }

    fun showSuggestions(suggestions: List<String>, searchText: String) {
        this.searchText.loading = suggestions.isNotEmpty()
        this.view?.showSuggestions(suggestions)
        this.view?.showSuggestionsForText(suggestions, searchText)
    }

    private fun fetchSuggestions(s: String): List<String> {
        // Each prediction becomes its primary and secondary text joined by one space; for example,
        // "Austin" and "TX, USA" give "Austin TX, USA". Passing null applies no character style.
        return getPredictions(s).map { "${it.getPrimaryText(null)} ${it.getSecondaryText(null)}" }
    }

    private fun getPredictions(s: String): List<AutocompletePrediction> {
        // Empty text skips the API call, but whitespace-only text is still sent.
        if (s.isEmpty()) {
            return listOf()
        }

        // With no client set, task stays null and the method ends with an empty list.
        var task = placesClient?.getAutocompletePredictions(s, null, autocompleteFilter)

        if (task != null) {
            try {
                // Tasks.await blocks the calling thread, which is why the lookup runs on the io
                // scheduler. A timeout or failure is only logged here.
                Tasks.await(task, PLACES_API_WAIT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            } catch (e: Exception) {
                Timber.e(e, "Error while trying to wait auto complete task")
            }
        }

        var listAutocompletePredictions: List<AutocompletePrediction>
        try {
            // Reading the result of a failed or unfinished task throws; that, or any error while
            // freezing the buffer, is logged and gives an empty list.
            val autocompletePredictionsBuffer = task?.result
            listAutocompletePredictions = DataBufferUtils.freezeAndClose(autocompletePredictionsBuffer)
        } catch (e: Exception) {
            Timber.e(e, "Error getting auto complete from google api call")
            listAutocompletePredictions = listOf()
        }

        return listAutocompletePredictions
    }
}
