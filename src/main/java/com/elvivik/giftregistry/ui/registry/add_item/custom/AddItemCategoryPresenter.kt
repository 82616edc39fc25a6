/*
 * Drives the add-item category browsing screen. It picks a cover image, a browse type and an
 * optional gift guide from the current registry's event type, loads categories from the cache or
 * the network into an AddItemViewModel, and passes clicks on to the view or to navigation.
 * configureForRegistry must run before attach, because attach binds the lateinit viewModel that
 * only configureForRegistry creates. Cached categories are applied at once. onViewShown fetches
 * only when none were kept, while onRefresh always fetches. Fetch results keep updating the view
 * model after detach, until clearDisposables drops the subscription.
 */
package com.elvivik.giftregistry.ui.registry.add_item.custom

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.analytics.events.GiftGuideViewEvent
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.ViewGiftGuideEvent
import com.elvivik.giftregistry.analytics.properties.FirstGiftGuideViewProperty
import com.elvivik.giftregistry.analytics.properties.GiftGuideViewCountEvent
import com.elvivik.giftregistry.analytics.properties.GuestIdProperty
import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.BrowseRepository
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.registry.add_item.CategoryItemHandler
import com.elvivik.giftregistry.ui.registry.add_item.CategoryNavigationHost
import com.elvivik.giftregistry.ui.registry.add_item.CategoryNavigator
import com.elvivik.giftregistry.view.gift_guide.GiftGuideCTAViewModel
import com.elvivik.gram.error.redoak.RedOakException
import com.elvivik.gram.model.browse.CategoryNode
import com.elvivik.gram.model.browse.CategoryType
import com.elvivik.gram.model.grws.EventType
import com.elvivik.gram.result.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.threeten.bp.LocalDate
import timber.log.Timber

class AddItemCategoryPresenter(private val registryDetailProvider: RegistryDetailStore,
                               private val browseInteractor: BrowseRepository,
                               private val analyticsManager: AnalyticsTracker,
                               private val guestProvider: GuestProvider) : PresenterHooks<CustomCategoryView>, CategoryNavigationHost {

    private var view: CustomCategoryView? = null
    private lateinit var viewModel: AddItemViewModel
    /**
     * Set only in configureForRegistry, to "wedding", "baby" or "generic"; it is the key for both
     * the cache lookup and the network fetch.
     */
    private lateinit var browseRegistryType: String
    private val disposables = CompositeDisposable()
    /**
     * A single-entry list, passed unchanged with every category click.
     */
    private val navigationHierarchy = listOf(Page.BrowsePage.pageName)
    /**
     * Keeps every CATEGORY-type node from the last successful result, not only the shown ones;
     * whether it is empty decides if onViewShown fetches.
     */
    private var categories: List<CategoryNode> = emptyList()

    override var navigator: CategoryNavigator? = null

    fun configureForRegistry() {
        val registryDetail = registryDetailProvider.getRegistryDetail()
        val type = registryDetail?.type
        // A null registry detail gives a null type, which falls to the generic branch; that branch
        // reuses the wedding cover image.
        browseRegistryType = when (type) {
            EventType.WEDDING -> {
                viewModel = AddItemViewModel(R.drawable.add_item_home_wedding)
                "wedding"
            }
            EventType.BABY -> {
                viewModel = AddItemViewModel(R.drawable.add_item_home_baby)
                "baby"
            }
            else -> {
                viewModel = AddItemViewModel(R.drawable.add_item_home_wedding)
                "generic"
            }
        }
        // With no registry detail this block is skipped, so the new view model keeps its gift
        // guide defaults: null and disabled.
        if (registryDetail != null) {
            when (type) {
                EventType.WEDDING, EventType.BABY -> {
                    viewModel.giftGuide = GiftGuideCTAViewModel(RegistryType.fromRegistry(registryDetail))
                    { view?.showGiftGuide() }
                    viewModel.guideEnabled = true
                }
                else -> {
                    viewModel.giftGuide = null
                    viewModel.guideEnabled = false
                }
            }
        }

        // An empty cache leaves categories empty, so onViewShown then fetches.
        onCategoryResult(Result.success(browseInteractor.getCachedCategories(browseRegistryType)))
    }

    /**
     * Reading the lateinit viewModel before configureForRegistry has run throws
     * UninitializedPropertyAccessException.
     */
    override fun attach(presentation: CustomCategoryView) {
        super.attach(presentation)
        view = presentation
        navigator = presentation
        presentation.bindState(viewModel)
    }

    fun onViewShown() {
        // Non-empty categories only need the state set to LOADED; the screen load event is tracked
        // on every call either way.
        when (categories.isEmpty()) {
            true -> fetchCategories()
            false -> viewModel.loadState = ViewState.LOADED
        }
        analyticsManager.track(ScreenLoadEvent.browsePage)
    }

    fun clearDisposables() {
        this.disposables.clear()
    }

    /**
     * Only the view references are cleared. A running fetch stays in disposables, and its
     * callbacks then change only the view model.
     */
    override fun detach() {
        super.detach()
        view = null
        navigator = null
    }

    private fun onCategoryResult(result: Result<List<CategoryNode>, RedOakException>) {
        // Error results change nothing, so loadState stays LOADING after a fetch. A success with a
        // null model keeps the earlier categories but still marks the state LOADED.
        if(!result.isError) {
            result.model?.let { setCategories(it) }
            viewModel.loadState = ViewState.LOADED
        }
    }

    /**
     * Reached only from the fetch subscription's error callback; errors wrapped in a Result go to
     * onCategoryResult instead.
     */
    private fun onCategoryError(e: Throwable) {
        Timber.d(e, "Unable to load categories")
        viewModel.loadState = ViewState.NETWORK_ERROR
        view?.showError(LoadErrorViewModel(R.drawable.ic_connection_error,
                ResourceText(R.string.no_network_error_message),
                ResourceText(R.string.try_again),
                true)
        )
    }

    fun onSearchClicked() {
        view?.showSearchTooltip()
    }

    fun onAllCategoriesClicked() {
        view?.showBrowseCategoryListing(browseRegistryType, "All Categories", browseRegistryType, emptyList())
    }

    fun onRefresh() {
        // Fetches even when categories are already loaded.
        fetchCategories()
    }

    /**
     * Example: with 9 nodes, 8 of them of type CATEGORY, categories keeps all 8 and categoryItems
     * gets the first 6 in list order. Each click lambda reads browseRegistryType when it runs.
     */
    private fun setCategories(list: List<CategoryNode>) {
        //save all categories
        categories = list.filter { it.type == CategoryType.CATEGORY }
        //show subset based on number to show
        viewModel.categoryItems = categories.take(maxCategories).map { CategoryItemHandler(it) {
            clickedCategory -> navigate(browseRegistryType, clickedCategory, navigationHierarchy) } }
    }

    fun trackScreenView() {
        // The gift guide event is sent only when a registry detail exists; a guest without a
        // profile or member id is reported with an empty id.
        registryDetailProvider.getRegistryDetail()?.let {
            val memberId = guestProvider.currentGuest()?.guestProfile?.memberId ?: ""
            val screen = Screen.BROWSE
            analyticsManager.track(ViewGiftGuideEvent(GuestIdProperty(memberId), screen))
        }

        // The increment and the first-view property run whether or not a registry exists; the
        // property is set to today's date on every call.
        val quantity = GiftGuideViewCountEvent(1)
        analyticsManager.trackIncrement(GiftGuideViewEvent(quantity))

        val date = LocalDate.now()
        analyticsManager.setSuperProperty(FirstGiftGuideViewProperty(date))
    }

    private fun fetchCategories() {
        viewModel.loadState = ViewState.LOADING
        // Before each fetch, sends an error model with no image and no texts and a false flag.
        view?.showError(LoadErrorViewModel(
                null,
                null,
                null,
                false)
        )
        // Results are observed on the Android main thread, so both callbacks change the view model
        // there.
        disposables.add(browseInteractor.fetchCategories(browseRegistryType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCategoryResult, this::onCategoryError))
    }

    companion object {
        /**
         * Caps how many categories setCategories binds; being in the companion, it is shared by
         * all instances.
         */
        private var maxCategories = 6
    }
}
