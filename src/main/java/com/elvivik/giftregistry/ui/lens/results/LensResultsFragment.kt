/*
 * Shows visual-search results for a cropped photo: a blurred preview, the cropped image and a list
 * of matching products. User actions go to a presenter. newInstance packs three URIs into the
 * arguments, and onCreate reads them and hands them to the presenter. The view callbacks
 * (showResults, showPreview and the rest) push data back into the binding or the ResultsAdapter.
 * The presenter subscribes in onStart and clears its subscriptions in onStop. The binding exists
 * only from onCreateView to onDestroyView, so the binding callbacks use null-safe calls and do
 * nothing once the view is gone.
 */
package com.elvivik.giftregistry.ui.lens.results

import android.animation.ArgbEvaluator
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.view2.ViewLocator
import com.elvivik.giftregistry.databinding.LensResultsFragmentBinding
import com.elvivik.giftregistry.glide.GlideHelper
import com.elvivik.giftregistry.image.transform.BlurTransformation
import com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivity
import com.elvivik.giftregistry.ui.common.AddItemListener
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment
import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerActivity
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment
import com.elvivik.giftregistry.view.collapsing.CollapsingToolbarProgressListener
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail

class LensResultsFragment : BaseFragment(), LensResultsView {
    companion object {
        /**
         * Stores the three URIs under the keys onCreate reads; creating the fragment any other way
         * leaves them absent and onCreate throws.
         */
        fun newInstance(previewImage: Uri, croppedImage: Uri, resultsUri: Uri): LensResultsFragment {
            val args = Bundle()
            args.putParcelable("preview_image_uri", previewImage)
            args.putParcelable("cropped_image_uri", croppedImage)
            args.putParcelable("results_uri", resultsUri)
            val fragment = LensResultsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Must be assigned before onCreate runs, because onCreate calls it and reading an unassigned
     * lateinit property throws.
     */
    lateinit var presenter: LensResultsPresenter2
    /**
     * Null outside the onCreateView to onDestroyView window; callbacks that arrive then skip their
     * work through binding?.
     */
    private var binding: LensResultsFragmentBinding? = null
    /**
     * Resolved in onViewCreated and blended by updateToolbarColors; they hold 0 until then.
     */
    private var whiteColor: Int = 0
    private var grayColor: Int = 0
    private var redColor: Int = 0
    /**
     * Both callbacks read presenter only when a row fires them, so building the adapter as a field
     * initializer does not touch the lateinit presenter.
     */
    private val adapter: ResultsAdapter = ResultsAdapter(
            {
                presenter.onProductSelected(it)
            },
            {
                presenter.addLensProduct(it)
            }
    )
    private val argbEvaluator: ArgbEvaluator = ArgbEvaluator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presentationUri: Uri? = arguments?.getParcelable("preview_image_uri")
        val croppedImageUri: Uri? = arguments?.getParcelable("cropped_image_uri")
        val resultsUri: Uri? = arguments?.getParcelable("results_uri")
        // Each missing URI fails with its own message instead of reaching the presenter as null.
        if (presentationUri == null) {
            throw IllegalArgumentException("Preview URI arg is required")
        }
        if (croppedImageUri == null) {
            throw IllegalArgumentException("Cropped URI arg is required")
        }
        if (resultsUri == null) {
            throw IllegalArgumentException("Results URI arg is required")
        }
        // The cast always succeeds because LensResultsView extends AddItemListener.
        presenter.setView(this as AddItemListener)
        presenter.setImageUris(presentationUri, croppedImageUri, resultsUri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LensResultsFragmentBinding.inflate(inflater, container, false)
        // Called each time the view is created, not once per fragment.
        presenter.attachView(this)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // presenter.onResume is driven by view creation here, not by the fragment's own onResume.
        presenter.onResume()
        activity?.startPostponedEnterTransition()
        // Colours are resolved before the offset listener below is added, so no toolbar update
        // blends the initial zero values.
        with(context!!) {
            whiteColor = ContextCompat.getColor(this, R.color.just_white)
            grayColor = ContextCompat.getColor(this, R.color.dark_gray)
            redColor = ContextCompat.getColor(this, R.color.bullseye_red)
        }
        binding!!.let { binding ->
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                adapter = this@LensResultsFragment.adapter
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
            // Each app bar offset change reaches updateToolbarColors through this listener, which
            // is given the collapsing toolbar and a reference to that method.
            binding.appBar.addOnOffsetChangedListener(
                    CollapsingToolbarProgressListener(
                            binding.collapsingToolbar,
                            ::updateToolbarColors
                    )
            )
            binding.toolbar.run {
                inflateMenu(R.menu.menu_search)
                setOnMenuItemClickListener(::handleSearchClick)
            }
            // Gives the layout's data binding direct access to the presenter.
            binding.setResultsPresenter(presenter)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with clearSubscriptions in onStop, so data subscriptions are open only while the
        // fragment is started.
        presenter.subscribeToData()
    }

    override fun onStop() {
        super.onStop()
        presenter.clearSubscriptions()
    }

    override fun onDestroy() {
        // The presenter drops its view and its add subscriptions before the fragment's own
        // teardown runs.
        presenter.run {
            setView(null)
            clearAddSubscriptions()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance may
        // live on.
        binding = null
    }

    private fun handleSearchClick(item: MenuItem): Boolean {
        // Other items return false so the toolbar's default handling still receives them.
        if (item.itemId != R.id.search) {
            return false
        }
        presenter.showEmpty()
        return true
    }

    private fun updateToolbarColors(progress: Float) {
        // At progress 0 the title and icons are white and the cropped image is full size. At 0.5
        // each colour is halfway to its target, red for the title and dark gray for the icons, and
        // the image is scaled to 0.5. At 1 the image is scaled to 0.
        val title = argbEvaluator.evaluate(progress, whiteColor, redColor) as Int
        val menuIcon = argbEvaluator.evaluate(progress, whiteColor, grayColor) as Int
        binding?.run {
            toolbar.setTitleTextColor(title)
            toolbar.navigationIconTintColor = menuIcon
            toolbar.menuTintColor = menuIcon
            croppedImage.run {
                scaleX = 1 - progress
                scaleY = 1 - progress
            }
        }
    }

    override fun showPreview(previewUri: Uri) {
        binding?.previewImage?.run {
            // The preview is blurred and, with DiskCacheStrategy.NONE, not written to Glide's disk
            // cache.
            GlideHelper.with(this)
                    .load(previewUri)
                    .withBitmapTransform(BlurTransformation(context, 20f, 0.2f))
                    .withBooleanOption(true)
                    .withEngineStrategy(DiskCacheStrategy.NONE)
                    .into(this)
        }
    }

    override fun showCropped(croppedUri: Uri) {
        // Loaded with default options and, like the preview, kept out of the disk cache.
        binding?.croppedImage?.run {
            GlideHelper.with(this)
                    .load(croppedUri)
                    .withDefaultOptions()
                    .withBooleanOption(true)
                    .withEngineStrategy(DiskCacheStrategy.NONE)
                    .into(this)
        }
    }

    override fun showResults(results: List<ProductDetail>) {
        adapter.setResults(results)
    }

    override fun finishActivity() {
        getHostActivity()?.finish()
    }

    override fun anchorSearchMenu() {
        // If the binding is gone, anchor is null and showSearch receives null instead of a toolbar
        // position.
        val anchor = binding?.toolbar?.let { ViewLocator(it, R.id.search) }
        getHostActivity()?.showSearch(anchor?.getTopCenter())
    }

    override fun updateInStoreTcins(tcins: List<String>) {
        // The adapter re-checks every row's added flag against this list.
        adapter.inStoreTcins = tcins
    }

    override fun setInStore(inStore: Boolean) {
        adapter.inStore = inStore
    }

    override fun showLoginPrompt() {
        // Skipped when the fragment has no fragment manager.
        fragmentManager?.let {
            LoginPromptDialogFragment().showLoginPrompt(it)
        }
    }

    /**
     * Eligible adds open collection details; ineligible ones below open the product detail screen.
     * Both pass the tcin and add method.
     */
    override fun onAddEligible(tcin: String, addItemMethod: AddItemMethod) {
        context?.run {
            startActivity(CollectionDetailsContainerActivity.createIntent(this, tcin, addItemMethod))
        }
    }

    override fun onAddIneligible(tcin: String, addItemMethod: AddItemMethod) {
        context?.run {
            startActivity(ProductDetailContainerActivity.createIntent(this, tcin, addItemMethod))
        }
    }

    override fun showAddVariationDialog(product: ProductDetail) {
        val dialogFragment = AddVariationDialogFragment.newInstance(product, AddItemMethod.LENS, Screen.LENS_RESULTS)
        // The child fragment manager ties the dialog to this fragment, and the tag includes the
        // tcin, so each product gets its own tag.
        dialogFragment.show(childFragmentManager, "add_${product.tcin}")
    }

    override fun showLoadState(state: ViewState) {
        // Hands the state to the layout's binding variable.
        binding?.setCommonPresenter(state)
    }
}
