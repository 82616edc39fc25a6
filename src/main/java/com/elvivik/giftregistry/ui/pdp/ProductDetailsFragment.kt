/*
 * Reads the tcin and add method from the fragment arguments into the presenter. Binds the
 * presenter as productInfo and passes each ProductDetailState it renders to the layout. Lifecycle
 * calls pair up with the presenter: attach and detach follow the view, subscriptions follow start
 * and stop, and add-to-registry work is disposed only in onDestroy. The show calls push reviews,
 * image zoom or a web page onto the host back stack, share one error stub between the error and
 * empty states, and leave the screen on hideLoading.
 */
package com.elvivik.giftregistry.ui.pdp

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.ProductDetailsBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment
import com.elvivik.giftregistry.ui.reviews.ReviewsFragment
import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment
import com.elvivik.gram.model.grws.AddItemMethod

/**
 * The product page: binds ProductDetailPresenter2 and its state to fragment_product_details and
 * opens reviews, image zoom and nutrition facts in the host's container.
 */
class ProductDetailsFragment : BaseFragment(), ProductDetailView2 {

    lateinit var presenter: ProductDetailPresenter2

    private var binding: ProductDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only newInstance sets these arguments, so a fragment created any other way fails here. A
        // missing tcin fails on the next line.
        val args = arguments!!
        // The stored ordinal is turned back into an AddItemMethod, and the default 0 selects the
        // first constant.
        presenter.init(args.getString(TCIN)!!, AddItemMethod.values()[args.getInt(ADD_METHOD, 0)])
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProductDetailsBinding.inflate(inflater, container, false)
        binding!!.setProductInfo(presenter)
        presenter.attachView(this)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        presenter.subscribeToUpdates()
    }

    override fun onStop() {
        super.onStop()
        presenter.disposeSubscriptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposeAddToRegistry()
    }

    override fun render(state: ProductDetailState) {
        binding?.setProductState(state)
    }

    override fun showProduct(productViewModel: LoadErrorViewModel) {
        // Returns once the view is destroyed, because binding is null then.
        val stub = binding?.errorViewStub ?: return
        if (!stub.isInflated) {
            // An invisible model with no inflated stub has nothing to hide, so nothing is
            // inflated.
            if (productViewModel.visible) stub.viewStub?.inflate() else return
        }
        (stub.binding as SummaryItemBinding).apply {
            setItem(productViewModel)
            // Retry calls presenter.refresh, whether the stub shows an error or the empty state.
            actionButton.setOnClickListener { presenter.refresh() }
        }
    }

    override fun showEmptyState(viewModel: LoadErrorViewModel) {
        showProduct(viewModel)
    }

    override fun showTitle(title: String) {
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(ReviewsFragment.newInstance(title))
    }

    override fun showImages(urls: List<String>, selectedIndex: Int) {
        getHostActivity()?.navigationFragmentManager
                ?.addFragmentToBackstack(ImageZoomCarouselFragment.newInstance(urls, selectedIndex))
    }

    override fun showPrice(price: String?) {
        // A null or empty value pushes nothing.
        if (price.isNullOrEmpty()) return
        getHostActivity()?.navigationFragmentManager
                ?.addFragmentToBackstack(RegistryWebViewFragment.newInstance(price, R.string.pdp_nutrition_facts))
    }

    override fun showVariation() {
        // Scrolls to the variation view's top offset within its parent; for example, a top of 800
        // px scrolls to y 800.
        binding?.let { it.scrollView.smoothScrollTo(0, it.variationView.top) }
    }

    override fun showLoginPrompt() {
        fragmentManager?.let { LoginPromptDialogFragment().showLoginPrompt(it) }
    }

    override fun showErrorMessage(messageResId: Int) {
        binding?.let { Snackbar.make(it.root, messageResId, Snackbar.LENGTH_SHORT).show() }
    }

    override fun hideLoading() {
        // Leaves the screen through the activity's back handling.
        activity?.onBackPressed()
    }

    override fun setMax(max: Int) {
        binding?.addToRegistryButton?.setMaxValue(max)
    }

    companion object {
        private const val TCIN = "tcin"
        private const val ADD_METHOD = "add_method"

        /**
         * The add method travels as its ordinal.
         */
        fun newInstance(tcin: String, addItemMethod: AddItemMethod): ProductDetailsFragment {
            return ProductDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(TCIN, tcin)
                    putInt(ADD_METHOD, addItemMethod.ordinal)
                }
            }
        }
    }
}
