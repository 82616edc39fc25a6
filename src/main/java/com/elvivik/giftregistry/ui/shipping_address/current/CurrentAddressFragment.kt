/*
 * Screen that shows the current shipping address and hands its lifecycle to
 * CurrentAddressPresenter. The address arrives as a parcelable argument and goes to the presenter
 * in onCreate. The view is attached in onCreateView, an address load is requested on every
 * onStart, and the view is detached in onDestroyView. Pending work is disposed in onDestroy. The
 * presenter drives the screen through bindViewModel and showError.
 */
package com.elvivik.giftregistry.ui.shipping_address.current

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.CurrentAddressBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator
import com.elvivik.gram.model.grws.ShippingAddress
import javax.inject.Inject

/**
 * Shows the Current Shipping Address for the registry.
 */
internal class CurrentAddressFragment : BaseFragment(), AddressView {

    private var binding: CurrentAddressBinding? = null
    @Inject internal lateinit var presenter: CurrentAddressPresenter

    private var address: ShippingAddress? = null

    @Inject internal lateinit var navigationFragmentManager: FragmentNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion relies on newInstance always setting arguments; the stored
        // address itself may be null.
        address = arguments!!.getParcelable(ADDRESS)
        // Must run before attachView in onCreateView, because setAddress creates the view model
        // that attachView binds.
        presenter.setAddress(address)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = CurrentAddressBinding.inflate(inflater, container, false)
        // Gives the injected navigator this fragment's child manager before the presenter can use
        // it.
        navigationFragmentManager.setFragmentManager(childFragmentManager)
        // Attaching here makes the presenter call bindViewModel right away, while binding is
        // already non-null.
        presenter.attachView(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exposes the presenter to the layout; executePendingBindings then applies it immediately
        // instead of on the next frame.
        binding!!.setPresenter(presenter)
        binding!!.executePendingBindings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        // Cleared so a detached view keeps no reference to destroyed views; bindViewModel and
        // showError use safe calls for this reason.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but the presenter re-fetches only when it has no address and no
        // load is in flight.
        presenter.loadAddress()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dispose()
    }

    override fun bindViewModel(model: AddressViewModel) {
        binding?.setViewModel(model)
    }

    override fun showError(error: LoadErrorViewModel) {
        // The error panel lives in a ViewStub and is inflated lazily.
        val errorBinding = binding?.networkErrorStub
        if (errorBinding?.isInflated != true) {
            // If the stub was never inflated and this error is not visible, there is nothing to
            // hide, so the method returns without inflating.
            if (!error.visible) return
            errorBinding?.viewStub?.inflate()
        }
        // Reached only once the stub is inflated, so its binding is cast to the summary item
        // layout.
        val errorBindingRes = errorBinding?.binding as SummaryItemBinding
        errorBindingRes.setItem(error)
        // Each call replaces the listener, so only one retry handler is active.
        errorBindingRes.actionButton.setOnClickListener {
            presenter.retry()
        }
    }

    companion object Factory {
        private const val ADDRESS = "address"
        /**
         * A null address is allowed and makes the presenter fetch the address from the registry.
         */
        fun newInstance(address: ShippingAddress?): CurrentAddressFragment {
            val f = CurrentAddressFragment()
            val args = Bundle()
            args.putParcelable(ADDRESS, address)
            f.arguments = args
            return f
        }
    }
}
