/*
 * Hosts the registry home screen: a toolbar menu, a two-column staggered feed and a
 * swipe-to-refresh layout, all driven by an injected HomeViewModel that acts as presenter. User
 * input such as menu taps, refreshes, scrolls and dialog results is forwarded to the presenter.
 * The presenter calls back through the HomeView methods to push state into the feed adapter, the
 * product adapter and the binding, or to open other screens, dialogs and activities. The presenter
 * is attached in onCreateView, subscribes in onStart and unsubscribes in onStop, and its refresh
 * subscriptions are cleared in onDestroy. The binding exists only between onCreateView and
 * onDestroyView, so callbacks that touch views go through it as nullable and do nothing once the
 * view is gone.
 */
package com.elvivik.giftregistry.ui.registry.home

import android.arch.lifecycle.LifecycleObserver
import android.arch.paging.PagedList
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import com.elvivik.GuestRegistry.R
import com.elvivik.a.card.Card
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.ImageInfo
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.location.StoreInfo
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.gram.model.rules.EthnioScreener
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.databinding.HomeBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemActivity
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryFragment
import com.elvivik.giftregistry.ui.event_details.EventDetailsActivity
import com.elvivik.giftregistry.ui.feedback.FeedbackDialogFragment
import com.elvivik.giftregistry.ui.legal.LegalActivity
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragment
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionFragment
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator
import com.elvivik.giftregistry.ui.offers.OffersFragment
import com.elvivik.giftregistry.ui.onboarding.OnboardingActivity
import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerActivity
import com.elvivik.giftregistry.ui.photo.ChoosePhotoSourceDialogFragment
import com.elvivik.giftregistry.ui.photo.CropPhotoFragment
import com.elvivik.giftregistry.ui.registry.RegistryAction
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity
import com.elvivik.giftregistry.ui.registry.home.adapter.RegistryAdapter
import com.elvivik.giftregistry.ui.registry.home.adapter.RegistryItem2
import com.elvivik.giftregistry.ui.registry.home.feed.FeedPositionRelay
import com.elvivik.giftregistry.ui.registry.home.feed.HomeFeedAdapter
import com.elvivik.giftregistry.ui.registry.home.feed.HomeFeedCellFactory
import com.elvivik.giftregistry.ui.registry.home.feed.MostWantedDialog
import com.elvivik.giftregistry.ui.registry.home.feed.visitor.FeedItemVisitor
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment
import com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragment
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment
import com.elvivik.giftregistry.view2.ViewLocator
import com.elvivik.giftregistry.view.StaggeredPositionTracker
import javax.inject.Inject
import kotlin.math.roundToInt
import util.logging.Logger
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

/**
 * Implements the listener interfaces of the dialogs it opens, which reach it through
 * setTargetFragment, and implements HomeView so the presenter can drive it.
 */
class HomeFragment : BaseFragment(), FeedbackDialogFragment.FeedbackListener, ChoosePhotoSourceDialogFragment.Listener,
        SignOutDialogFragment.SignOutListener, HomeView {

    /**
     * Serves both as the data-binding view model (set in onCreateView) and as the presenter that
     * receives this fragment through attachView.
     */
    @Inject
    lateinit var presenter: HomeViewModel

    @Inject
    lateinit var navigator: FragmentNavigator

    /**
     * Builds the visitor that HomeFeedCellFactory uses to create feed cells; it is read only once
     * per fragment instance, in onCreate.
     */
    @Inject
    lateinit var homeCardComponent: FeedItemVisitor.VisitorProvider

    /**
     * Receives the feed's vertical scroll offset in dp on every scroll event.
     */
    @Inject
    lateinit var homeFeedScrollProvider: FeedPositionRelay

    /**
     * Listener callback that needs no action on this screen.
     */
    override fun onCancel() {
        // noop
    }

    /**
     * Nullable because it is cleared in onDestroyView; methods that may run after that point use
     * safe calls on it.
     */
    private var binding: HomeBinding? = null
    /**
     * Created once per instance in onCreate and kept across view recreation, so feed state set on
     * it survives a destroyed view.
     */
    private lateinit var homeFeedAdapter: HomeFeedAdapter
    /**
     * Assigned in onCreateView; it must not be read before the view exists.
     */
    private lateinit var scrollWatcher: StaggeredPositionTracker
    /**
     * Screen density, read in onCreate, used to convert scroll pixels to dp; e.g. 300 px at
     * density 2.0 is published as 150.
     */
    private var density: Float = 0f
    /**
     * Restored from the saved state and handed to the presenter in onCreate; updated by
     * showRegistryType so onSaveInstanceState keeps the latest value.
     */
    private var registryType: RegistryType? = null

    companion object {

        /**
         * Adds the open-page argument only when it is non-null, so onCreate reads null when no
         * page is requested.
         */
        fun newInstance(openPage: String?): HomeFragment =
                HomeFragment().apply {
                    arguments = Bundle().apply {
                        openPage?.let {
                            putString(KEY_OPEN_PAGE, it)
                        }
                    }
                }

        private const val KEY_OPEN_PAGE = "open_page"
        private const val KEY_TYPE = "registry_type"

        /**
         * Request codes that onActivityResult uses to tell the detail and choose-registry results
         * apart; RC_PHOTO is the target request code of the photo source dialog.
         */
        private const val RC_DETAILS = 12
        private const val RC_CHOOSE_REGISTRY = 13
        private const val RC_PHOTO = 14

    }

    /**
     * Restores the registry type and hands it, together with any pending page, to the presenter
     * before the adapters are wired up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type is saved as an ordinal, or -1 when it is null; e.g. a saved 2 restores
        // RegistryType.values()[2], while -1 leaves registryType null.
        with(savedInstanceState) {
            if (this != null) {
                getInt(KEY_TYPE).let {
                    if (0 <= it) {
                        registryType = RegistryType.values()[it]
                    }
                }
            }
        }
        // The pending page is read from the arguments here and removed just after, so a recreated
        // fragment, whose arguments are kept, passes null instead of acting on the same page
        // again.
        presenter.setTypeAndPendingAction(registryType, arguments?.getString(KEY_OPEN_PAGE))
        Logger.debug("deep link page ${arguments?.getString(KEY_OPEN_PAGE)}")
        arguments?.remove(KEY_OPEN_PAGE)
        // onCreate can run again on the same instance, so the adapter is created only once; its
        // callback asks the presenter to refresh.
        if (!::homeFeedAdapter.isInitialized) {
            val visitor = homeCardComponent.create()
            val cellFactory = HomeFeedCellFactory(visitor)
            homeFeedAdapter = HomeFeedAdapter(cellFactory) {
                presenter.refresh()
            }
        }
        // productHandlers is assigned by a property initializer further down the class;
        // initializers run at construction, so it is already set when this line runs.
        homeFeedAdapter.trendingAdapter = productHandlers
        density = requireContext().resources.displayMetrics.density
    }

    /**
     * Inflates the binding, attaches the presenter, and wires the toolbar menu, the feed list,
     * scroll tracking and swipe-to-refresh.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HomeBinding.inflate(inflater, container, false)
        // Attached before the binding and the menu are set up, because updateMenu below may call
        // back into showMenuModel.
        presenter.attachView(this)
        binding?.setHomeViewModel(presenter)
        binding!!.toolbar.apply {
            // The menu must be inflated before updateMenu, because showMenuModel looks the items
            // up by id and findItem finds nothing in an empty menu.
            inflateMenu(R.menu.home_menu)
            presenter.updateMenu()
            // Each known id is forwarded to a presenter method and the tap is reported as handled
            // by returning true; unknown ids return false so the tap is left unhandled. Several
            // branches close the menu first.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.search -> presenter.showSignInState()
                    R.id.offers -> {
                        menu.close()
                        presenter.onCompletionCoupon()
                    }
                    R.id.make_a_return -> {
                        menu.close()
                        presenter.checkStore()
                    }
                    R.id.registry_detail -> {
                        menu.close()
                        presenter.showLoadingState()
                    }
                    R.id.shipping_address -> {
                        menu.close()
                        presenter.refreshDetail()
                    }
                    R.id.manage_diff_registry -> {
                        menu.close()
                        presenter.showContentState()
                    }
                    R.id.shop_your_registry -> {
                        menu.close()
                        presenter.onViewRegistryOnline()
                    }
                    R.id.sign_in -> presenter.onSignOut()
                    R.id.sign_out -> presenter.hideProgress()
                    R.id.find_registry -> presenter.onFindRegistry()
                    R.id.legal -> presenter.showErrorState()
                    R.id.start_over -> presenter.onLogout()
                    else -> return@setOnMenuItemClickListener false
                }
                return@setOnMenuItemClickListener true
            }
        }
        homeFeedAdapter.headerAction = presenter
        //setup list
        binding!!.feedList.apply {
            // Two vertical columns; with this gap strategy the layout manager can move items
            // between columns to fill gaps left by items of different heights.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            adapter = homeFeedAdapter
            // No item animator, so adapter updates are drawn at once without change animations.
            itemAnimator = null
        }.also {
            // The tracker watches the same layout manager as the list and reports positions to
            // presenter::scrollTo.
            scrollWatcher = StaggeredPositionTracker(it.layoutManager as StaggeredGridLayoutManager)
                .apply {
                    listener = presenter::scrollTo
                }
        }.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // On each scroll, publishes the offset converted from pixels to dp (see density) and
            // then lets the tracker check which positions are visible.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerView?.computeVerticalScrollOffset()?.let { offset ->
                    homeFeedScrollProvider.publish((offset / density).roundToInt())
                    scrollWatcher.onScrolled()
                }
            }
        })

        //setup swipe refresh
        binding!!.refreshLayout.apply {
            // A pull-down on the list asks the presenter to reload; the spinner is later stopped
            // through setRefreshing.
            setOnRefreshListener {
                presenter.refresh()
            }
            setColorSchemeResources(R.color.bullseye_red)
        }
        return binding?.root
    }

    /**
     * Subscriptions are opened here and closed in onStop, so data only flows to the view while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        presenter.subscribeToData()
    }

    /**
     * Handles destinations routed to this tab; ids other than the two listed are ignored.
     */
    override fun onNavigate(destination: NavigationDestination) {
        when (destination.destinationId) {
            R.id.offers -> {
                presenter.onCompletionCoupon()
            }
            R.id.nav_tab_destination_edit_profile_photo -> {
                presenter.onRegistryAction()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes -1 when no type is known, which onCreate reads as "leave null".
        outState.putInt(KEY_TYPE, registryType?.ordinal ?: -1)
    }



    override fun onStop() {
        super.onStop()
        // Closes the subscriptions opened in onStart.
        presenter.clearSubscriptions()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Refresh subscriptions are cleared only on destroy, not on stop, so they outlive short
        // stops of the fragment.
        presenter.clearRefreshSubscriptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after they are destroyed; safe calls on binding
        // then do nothing.
        binding = null
    }

    /**
     * Both requests route to onDetailCleared: the detail screen only on result code 11, the
     * choose-registry screen on 11 or 12. Any other request or result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RC_DETAILS -> {
                when (resultCode) {
                    11 ->
                        presenter.onDetailCleared()
                }
            }
            RC_CHOOSE_REGISTRY -> {
                when (resultCode) {
                    11,
                    12 -> {
                        presenter.onDetailCleared()
                    }
                }
            }
        }
    }

    /**
     * Called by the sign-out dialog opened in hideProgress, which targets this fragment.
     */
    override fun onSignOut() {
        presenter.onLogout()
    }

    /**
     * Pushes the crop screen onto the host's back stack under the tag "crop_photo"; the ImageInfo
     * is passed through when the source is an existing profile image.
     */
    private fun showCropPhoto(uri: Uri, info: ImageInfo? = null) {
        CropPhotoFragment.newInstance(uri, info).let {
            getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(it, tag = "crop_photo")
        }
    }

    override fun onImageSelected(uri: Uri) = showCropPhoto(uri)

    /**
     * Shows a snackbar for each failure type; only the permanently denied case adds an action that
     * opens the app settings, since the permission can no longer be granted from a prompt.
     */
    override fun onImageSourceFailed(reason: ChoosePhotoSourceDialogFragment.ImageSourceError) {
        binding?.root?.run {
            when (reason) {
                ChoosePhotoSourceDialogFragment.ImageSourceError.PERMISSION_DENIED_ONCE ->
                    Snackbar.make(this, R.string.profile_photo_camera_permission_denied, Snackbar.LENGTH_LONG)
                        .show()
                ChoosePhotoSourceDialogFragment.ImageSourceError.PERMISSION_DENIED_ALWAYS ->
                    Snackbar.make(this, R.string.profile_photo_camera_permission_denied, Snackbar.LENGTH_LONG)
                        .setAction(
                            R.string.profile_photo_camera_settings
                        ) {
                            // launch settings for 'Allow Always' permissions.
                            getHostActivity()?.openAppSettings()
                        }
                        .setActionTextColor(ContextCompat.getColor(this.context, R.color.attention_orange))
                        .show()
                else ->
                    Snackbar.make(this, R.string.home_photo_selection_failed, Snackbar.LENGTH_LONG).show()

            }
        }
    }

    /**
     * Setting headerInfo on the adapter is how the feed header gets redrawn.
     */
    override fun showHeader(viewModel: RegistryHeaderModel) {
        homeFeedAdapter.headerInfo = viewModel
    }

    override fun setViewState(state: ViewState) {
        binding?.setCommonViewModel(state)
    }

    override fun setFeedState(state: ViewState) {
        homeFeedAdapter.loadState = state
    }

    override fun setVisibilityWarningModel(model: HomeCardModel, visible: Boolean) {
        homeFeedAdapter.filter = model
    }

    /**
     * Started for a result so that onActivityResult can react when the detail screen returns under
     * RC_DETAILS.
     */
    override fun showRegistryDetail(registryDetail: RegistryDetail) {
        context?.let {
            startActivityForResult(
                EventDetailsActivity.createIntent(it, registryDetail),
                RC_DETAILS
            )
        }
    }

    override fun showCount(messageId: Int) {
        getHostActivity()?.makeSnackbar(messageId, Snackbar.LENGTH_SHORT)?.show()
    }

    /**
     * Opens the sign-out dialog with this fragment as target, so its answer returns through
     * onSignOut.
     */
    override fun hideProgress() {
        SignOutDialogFragment.newInstance().apply {
            setTargetFragment(this@HomeFragment, 0)
            showDialog(this@HomeFragment.requireFragmentManager())
        }
    }

    /**
     * The intent is built before finish(); the onboarding screen then starts while the current
     * activity is closing.
     */
    override fun finishView() {
        activity?.let {
            val intent = Intent(context, OnboardingActivity::class.java)
            it.finish()
            startActivity(intent)
        }
    }

    /**
     * Sets the visibility of each of the eleven menu items from the matching flag of the model; it
     * relies on the menu inflated in onCreateView.
     */
    override fun showMenuModel(menuModel: HomeMenuModel) {
        binding?.toolbar?.apply {
            val signInItem = menu.findItem(R.id.sign_in)
            val signOutItem = menu.findItem(R.id.sign_out)
            val registryDetailItem = menu.findItem(R.id.registry_detail)
            val shippingAddressItem = menu.findItem(R.id.shipping_address)
            val makeAReturnItem = menu.findItem(R.id.make_a_return)
            val offersItem = menu.findItem(R.id.offers)
            val manageDiffItem = menu.findItem(R.id.manage_diff_registry)
            val findRegistryItem = menu.findItem(R.id.find_registry)
            val shopYourRegistryItem = menu.findItem(R.id.shop_your_registry)
            val legalItem = menu.findItem(R.id.legal)
            val startOverItem = menu.findItem(R.id.start_over)

            signInItem.isVisible = menuModel.signIn
            signOutItem.isVisible = menuModel.signOut
            registryDetailItem.isVisible = menuModel.registryDetail
            shippingAddressItem.isVisible = menuModel.shippingAddress
            makeAReturnItem.isVisible = menuModel.makeReturn
            offersItem.isVisible = menuModel.offers
            manageDiffItem.isVisible = menuModel.manageDiffRegistry
            findRegistryItem.isVisible = menuModel.findRegistry
            shopYourRegistryItem.isVisible = menuModel.shopYourRegistry
            legalItem.isVisible = menuModel.legal
            startOverItem.isVisible = menuModel.startOver
        }
    }

    override fun showLoading() {
        // Pushes the edit-registry screen onto the host's back stack.
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(EditRegistryFragment.newInstance())
    }

    /**
     * Pushes the return instruction screen under the tag "return_instruction".
     */
    override fun showEmpty() {
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(
                ReturnInstructionFragment.newInstance(), tag = "return_instruction"
        )
    }

    /**
     * Pushes the return barcode screen for the given store.
     */
    override fun showStore(storeInfo: StoreInfo) {
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(
            ReturnBarcodeFragment.newInstance(storeInfo)
        )
    }

    override fun showMessage(registryId: String) {
        // Pushes the offers screen for the given registry id.
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(OffersFragment.newInstance(registryId))
    }

    override fun showContent() {
        // Started for a result under RC_CHOOSE_REGISTRY so onActivityResult can react to the
        // registry chosen.
        context?.let { startActivityForResult(ChooseRegistryActivity.newIntent(it), RC_CHOOSE_REGISTRY) }
    }

    /**
     * Opens the shipping-address chooser in change-shipping mode for the given registry.
     */
    override fun updateRegistryDetail(registryDetail: RegistryDetail) {
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(
            ChooseShippingAddressFragment.create(registryDetail, null, RegistryAction.CHANGE_SHIPPING)
        )
    }

    override fun showError() = startActivity(Intent(context, LegalActivity::class.java))

    /**
     * Opens the product detail screen by the product's tcin, tagged with the TRENDING add-item
     * method.
     */
    override fun showProduct(product: ProductDetail) {
        context?.let {
            startActivity(ProductDetailContainerActivity.createIntent(it, product.tcin, AddItemMethod.TRENDING))
        }
    }

    override fun showRegistryItem(registryId: String, item: RegistryItem) {
        startActivity(RegistryEditItemActivity.intentBuilder.createRegistryItemIntent(requireContext(), registryId, item))
    }

    /**
     * These flags clear the current task and start RegistryHomeActivity as the root of a new one,
     * so back does not return to older screens.
     */
    override fun hideError() {
        startActivity(Intent(context, RegistryHomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    /**
     * Passes the top center of the search menu item as the anchor for the host's search screen, or
     * null when the view is gone.
     */
    override fun showSignIn() {
        getHostActivity()?.showSearch(binding?.toolbar?.let { ViewLocator(it, R.id.search) }?.getTopCenter())
    }

    override fun setTopItemsState(state: ViewState) {
        // Posted to the UI thread because the adapter must be changed there; when the fragment has
        // no activity the update is dropped.
        activity?.runOnUiThread { productHandlers.setLoadState(state) }
    }

    /**
     * Records the tap as a web-target menu action before opening the URL in whatever app handles
     * ACTION_VIEW.
     */
    override fun showMenuItem(webUrl: String, deepLinkEventType: RegistryHomeAction) {
        presenter.trackMenuAction(AppSurface.TARGET_WEB, deepLinkEventType)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
    }

    override fun showRegistryType(type: RegistryType) {
        registryType = type
    }

    /**
     * Product list adapter; both its click callbacks go straight to the presenter. It also serves
     * as the feed adapter's trending adapter (see onCreate).
     */
    private val productHandlers = RegistryAdapter({ presenter.onProductClicked(it) }, { presenter.onAddProductClicked(it) })

    override fun showWarnings(items: List<String>) = productHandlers.setTcins(items)

    /**
     * Paged items are handed to the adapter, which compares them with the current list and updates
     * the rows.
     */
    override fun showItems(pagedList: PagedList<RegistryItem2>) = productHandlers.submitList(pagedList)

    override fun setLoading(loading: Boolean) {
        activity?.runOnUiThread {
            productHandlers.setShowAdded(true)
        }
    }



    /**
     * Opens the photo source chooser under RC_PHOTO; its answer returns through onImageSelected or
     * onImageSourceFailed.
     */
    override fun hideMenu() {
        ChoosePhotoSourceDialogFragment().apply {
            setTargetFragment(this@HomeFragment, RC_PHOTO)
            showDialog(this@HomeFragment.requireFragmentManager())
        }
    }

    /**
     * Parses the profile image URL and opens the crop screen with it and its ImageInfo.
     */
    override fun showImage(profileImageUrl: String, info: ImageInfo) =
        showCropPhoto(Uri.parse(profileImageUrl), info)

    override fun setRefreshing(refreshing: Boolean) {
        binding?.refreshLayout?.isRefreshing = refreshing
    }

    /**
     * Shows the refresh failure message as a long snackbar from the host activity.
     */
    override fun showOffers() {
        val message = R.string.my_registry_refresh_failed
        getHostActivity()?.makeSnackbar(message, Snackbar.LENGTH_LONG)?.show()
    }

    /**
     * Returns early when the manager has saved its state, because a fragment transaction committed
     * after that throws IllegalStateException.
     */
    override fun selectRegistryType(registryType: RegistryType) {
        fragmentManager?.run {
            if (isStateSaved) return
            VisibilityWarningDialog.newInstance(registryType).showDialog(this)
        }
    }

    /**
     * Same saved-state guard as selectRegistryType, applied to the most-wanted dialog.
     */
    override fun openRegistryType(registryType: RegistryType) {
        fragmentManager?.run {
            if (isStateSaved) return
            MostWantedDialog.create(registryType).showIn(this)
        }
    }

    /**
     * Asks the feed adapter to move focus to the header title of the current list, and does
     * nothing when the view is gone.
     */
    override fun showMakeReturn() {
        binding?.feedList?.let { homeFeedAdapter.focusHeaderTitle(it) }
    }

    override fun showSignInRequired() {
        fragmentManager?.let { LoginPromptDialogFragment().showLoginPrompt(it) }
    }

    /**
     * Lets the presenter attach observers to this fragment's lifecycle.
     */
    override fun bindLifecycle(observer: LifecycleObserver) {
        lifecycle.addObserver(observer)
    }

    /**
     * Uses the child fragment manager and a tag built from the product's tcin, so each product
     * gets its own dialog tag.
     */
    override fun showAddItemForm(product: ProductDetail, screen: Screen, method: AddItemMethod) {
        AddVariationDialogFragment.newInstance(product, method, screen)
            .show(childFragmentManager, "add_${product.tcin}")
    }

    /**
     * Replacing the adapter's card list refreshes the feed tiles.
     */
    override fun showTiles(cards: List<Card>) {
        homeFeedAdapter.cards = cards
    }

    /**
     * Plays a confetti burst in the six registry type colors; it returns at once when there is no
     * binding.
     */
    override fun showShipping() {
        val frame = binding ?: return
        requireContext().let { context ->
            val blue = ContextCompat.getColor(context, R.color.registry_type_blue)
            val green = ContextCompat.getColor(context, R.color.registry_type_green)
            val yellow = ContextCompat.getColor(context, R.color.registry_type_yellow)
            val orange = ContextCompat.getColor(context, R.color.registry_type_orange)
            val red = ContextCompat.getColor(context, R.color.registry_type_red)
            val purple = ContextCompat.getColor(context, R.color.registry_type_purple)
            // Particles fly in any direction from 0 to 359 degrees at speeds from 1 to 7, live
            // 3000 ms and fade out, drawn as rectangles and circles in three sizes.
            frame.confettiView.build()
                .addColors(red, green, blue, yellow, orange, purple)
                .setDirection(0.0, 359.0).setSpeed(1f, 7f)
                .setTimeToLive(3000L).setFadeOutEnabled(true)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(Size(8), Size(12), Size(16, 6f))
        }.also {
            // Emits along the top edge, from x = 0 to the root view's width at y = 0.
            it.setPosition(0f, binding?.root?.width?.toFloat(), 0f, null)
            // Streams 100 particles per second for 2000 ms.
            it.streamFor(100, 2000L)
        }
    }

    // Screener

    override fun showScreener(screener: EthnioScreener) {
        // Shows the feedback dialog with this fragment as target; the dialog's answer comes back
        // through onFeedbackProvided or onFeedbackDeclined.
        FeedbackDialogFragment.create(screener).apply {
            setTargetFragment(this@HomeFragment, 0)
            // The dialog cannot be dismissed by back or outside touch. The target fragment
            // receives onFeedbackProvided or onFeedbackDeclined, which are forwarded to the
            // presenter.
            isCancelable = false
        }.run {
            showFeedbackDialog(this@HomeFragment.requireFragmentManager())
        }
    }

    override fun showConfirmation(url: String, registryId: String, registryType: String) {
        // Adds the registry id, registry type, a fixed sub-channel and a fixed app version as
        // query parameters; buildUpon keeps any query already in the URL and encodes the values
        // added.
        url.toUri()
            .buildUpon()
            .appendQueryParameter("registry_id", registryId)
            .appendQueryParameter("registry_type", registryType)
            .appendQueryParameter("sub_channel", "GRANDAPP")
            .appendQueryParameter("app_version", "2.3.0 (1050200045)")
            .build()
            .let {
                // The built URL is loaded in an in-app web view with the feedback title and pushed
                // onto the host's back stack.
                RegistryWebViewFragment.newInstance(it.toString(), R.string.feedback)
            }.let {
                getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(it)
            }
    }

    /**
     * Forwards the screener the user accepted to the presenter.
     */
    override fun onFeedbackProvided(screener: EthnioScreener) =
        presenter.onFeedbackAccepted(screener)

    /**
     * Forwards the declined screener to the presenter.
     */
    override fun onFeedbackDeclined(screener: EthnioScreener) =
        presenter.onFeedbackDeclined(screener)
}
