/*
 * Hosts the address-verification screen and hands its work to VerifyAddressPresenter. newInstance
 * packs the entered address, the raw suggestions, the flow and the warning flag into arguments,
 * and onCreate passes them to presenter.initialize. The lifecycle calls must run in order:
 * initialize before attach, because attach binds the view model that initialize builds, and attach
 * before onResume, which fills the container. onDestroyView detaches the presenter and drops the
 * binding, and onDestroy disposes any pending save request.
 */
package com.elvivik.giftregistry.ui.shipping_address.verify

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.Address
import com.elvivik.giftregistry.data.model.PostalAddress
import com.elvivik.giftregistry.databinding.VerifyAddressBaseBinding
import com.elvivik.giftregistry.databinding.VerifyMultipleAddressesBinding
import com.elvivik.giftregistry.databinding.VerifySingleAddressBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.registry.RegistryAction
import com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel
import javax.inject.Inject

class VerifyAddressFragment : BaseFragment(), VerifyAddressView {

    companion object {

        /**
         * The flow is stored by its enum ordinal, and the suggestions are copied into an ArrayList
         * because the bundle's parcelable-list setter takes that type.
         */
        fun newInstance(addressRequest: AddressRequest, suggestions: List<Address>, suppressWarning: Boolean, flowType: RegistryAction): VerifyAddressFragment {

            val fragment = VerifyAddressFragment()

            val arguments = Bundle()
            arguments.putParcelable("address_request", addressRequest)
            arguments.putParcelableArrayList("suggestions", ArrayList(suggestions))
            arguments.putInt("flowType", flowType.ordinal)
            arguments.putBoolean("suppress_warning", suppressWarning)
            fragment.arguments = arguments

            return fragment
        }
    }

    @Inject
    lateinit var presenter: VerifyAddressPresenter
    private var binding: VerifyAddressBaseBinding? = null
    private var flowType: RegistryAction = RegistryAction.CREATE_REGISTRY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val addressRequest = arguments!!.getParcelable<AddressRequest>("address_request")
        val suggestions = arguments!!.getParcelableArrayList<Address>("suggestions")
        val suppressWarning = arguments!!.getBoolean("suppress_warning")
        // A missing key falls back to ordinal 0, the first RegistryAction constant; reordering
        // that enum changes what stored ordinals decode to.
        val flowTypeInt = arguments!!.getInt("flowType", 0)
        flowType = RegistryAction.values()[flowTypeInt]
        // Both values throw IllegalArgumentException here when the arguments lack them, before the
        // presenter is initialized.
        requireNotNull(addressRequest)
        requireNotNull(suggestions)
        presenter.initialize(addressRequest, suggestions, suppressWarning, flowType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VerifyAddressBaseBinding.inflate(inflater, container, false)
        // The binding is assigned first because attach immediately calls bindModel, which writes
        // the state into it.
        presenter.attach(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Deciding between single and multiple layouts happens here, once the view exists; each
        // call inflates another child into the container.
        presenter.onResume()
        binding!!.setPresenter(presenter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        // Clearing the binding makes later presenter callbacks into this view no-ops through the
        // safe calls.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dispose()
    }

    override fun bindModel(model: ShippingAddressVerifyViewModel) {
        binding?.setState(model)
    }

    override fun showSingleAddress(address: AddressRequest) {
        binding?.addressesContainer?.let {
            // The layout is attached straight into the container, so the returned binding only
            // needs its address set.
            val singleBinding = VerifySingleAddressBinding.inflate(LayoutInflater.from(context), it, true)
            singleBinding.setAddress(AddressDisplayModel(address))
        }
    }

    override fun showSuggestions(address: AddressRequest, suggestions: List<PostalAddress>) {
        binding?.addressesContainer?.let {
            val multipleBinding = VerifyMultipleAddressesBinding.inflate(LayoutInflater.from(context), it, true)

            // Row taps are forwarded so the presenter knows which address saveSelectedAddress
            // should use.
            val adaper = AddressSuggestionAdapter(address, suggestions) { position ->
                presenter.setSelectedIndex(position)
            }

            // A new adapter starts with the entered address selected, so the presenter follows it.
            presenter.setSelectedIndex(0)

            multipleBinding.recyclerView.layoutManager = LinearLayoutManager(context)

            multipleBinding.recyclerView.adapter = adaper
        }
    }

    override fun showErrorMessage(messageId: Int) {
        // If there is no host activity, no snackbar is shown.
        getHostActivity()?.makeSnackbar(messageId, Snackbar.LENGTH_LONG)
            ?.show()
    }
}
