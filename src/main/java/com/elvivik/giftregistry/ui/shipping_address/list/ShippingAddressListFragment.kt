/*
 * Hosts the shipping address list. It wires a ShippingAddressListPresenter to a
 * ShippingAddressListAdapter and implements ShippingAddressListView, so the presenter can switch
 * the adapter between its loading, error and loaded states, move the selection and render the
 * action button model. The flow type comes from the arguments built by newInstance and goes to the
 * presenter in onCreate. Addresses, selection and flow type are saved in onSaveInstanceState and
 * restored into both presenter and adapter. The presenter is attached and detached with the view,
 * started in onViewCreated and stopped in onDestroy.
 */
package com.elvivik.giftregistry.ui.shipping_address.list

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.ShippingAddressListBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.registry.RegistryAction
import com.elvivik.gram.api.gam.response.ProfileAddress
import javax.inject.Inject

/**
 * The shipping address fragment view
 */
class ShippingAddressListFragment : BaseFragment(), ShippingAddressListView {

    companion object {
        fun newInstance(registryFlowType: RegistryAction): ShippingAddressListFragment {
            val bundle = Bundle().apply {
                // Only the ordinal is stored, and onCreate maps it back through
                // RegistryAction.values(), so the enum's constant order must not change.
                putInt(SavedStateKeys.FLOW_TYPE, registryFlowType.ordinal)
            }
            val fragment = ShippingAddressListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var presenter: ShippingAddressListPresenter

    private var binding: ShippingAddressListBinding? = null
    private var adapter: ShippingAddressListAdapter? = null
    /**
     * Holds this default only until onCreate reads the arguments.
     */
    private var flowType: RegistryAction = RegistryAction.CREATE_REGISTRY


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //pull in flow type from arguments bundle
        val arguments = arguments!!
        // Requires arguments such as those set by newInstance. A missing key reads 0, which is the
        // first RegistryAction constant.
        val flowTypeIndex = arguments.getInt(SavedStateKeys.FLOW_TYPE, 0)
        flowType = RegistryAction.values()[flowTypeIndex]
        presenter.setFlowType(flowType)

        //pull in saved state
        if (savedInstanceState != null) {
            val addresses = savedInstanceState.getParcelableArrayList<ProfileAddress>(SavedStateKeys.ADDRESSES)
            val selectedIndex = savedInstanceState.getInt(SavedStateKeys.SELECTED_INDEX)
            val savedFlowTypeIndex = savedInstanceState.getInt(SavedStateKeys.FLOW_TYPE, 0)
            // The saved flow type replaces the one from the arguments for this presenter call and
            // for later saves.
            flowType = RegistryAction.values()[savedFlowTypeIndex]
            presenter.setAddresses(addresses, selectedIndex, flowType)
        }

        // Row taps push the new index into presenter.selectedIndex, and the error row's retry
        // reloads through the presenter.
        adapter = ShippingAddressListAdapter(
                { presenter.selectedIndex = it },
                { presenter.loadAddresses() }
        )

        // Restored addresses and selection go back into the adapter, so they match the presenter.
        savedInstanceState?.let { state ->
            state.getParcelableArrayList<ProfileAddress>(SavedStateKeys.ADDRESSES)?.let {
                // The state is set first so that the adapter counts address rows and the later
                // selectedIndex setter sends its notifications.
                adapter?.state = ShippingAddressListAdapter.LoadState.LOADED
                adapter?.addresses = it
                adapter?.selectedIndex = state.getInt(SavedStateKeys.SELECTED_INDEX)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ShippingAddressListBinding.inflate(inflater, container, false)
        // Attached here and detached in onDestroyView, so the presenter is already attached when
        // start runs in onViewCreated.
        presenter.attach(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.start()

        val manager = LinearLayoutManager(context)
        binding!!.addressList.layoutManager = manager
        binding!!.addressList.adapter = adapter
        binding!!.setShippingAddressHandler(presenter)
    }

    override fun onStart() {
        super.onStart()

        // A missing adapter counts as empty. Example: after rotation with three restored
        // addresses, nothing is reloaded.
        val empty = adapter?.addresses?.isEmpty() ?: true
        if (empty) {
            presenter.loadAddresses()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to 0 when there is no adapter.
        outState.putInt(SavedStateKeys.SELECTED_INDEX, adapter?.selectedIndex ?: 0)
        outState.putParcelableArrayList(SavedStateKeys.ADDRESSES, ArrayList(adapter?.addresses))
        outState.putInt(SavedStateKeys.FLOW_TYPE, flowType.ordinal)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        // Dropping the binding lets the view be freed; a later render call through binding? then
        // does nothing.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter stops with the fragment, not the view, so it outlives view recreation.
        presenter.stop()
    }

    override fun showAddresses(addresses: List<ProfileAddress>) {
        adapter?.state = ShippingAddressListAdapter.LoadState.LOADED
        adapter?.addresses = addresses
    }

    override fun showLoading() {
        adapter?.state = ShippingAddressListAdapter.LoadState.LOADING
    }

    override fun showError() {
        adapter?.state = ShippingAddressListAdapter.LoadState.ERROR
    }

    override fun showMessage(messageId: Int) {
        getHostActivity()?.let {
            // Shown only while a host activity is available.
            it.makeSnackbar(messageId, Snackbar.LENGTH_LONG)?.show()
        }
    }

    override fun selectAddress(index: Int) {
        adapter?.selectedIndex = index
    }

    override fun render(model: ActionButtonViewModel) {
        binding?.setShippingAddressItem(model)
    }


    /**
     * Shared by the arguments bundle and the saved-state bundle; FLOW_TYPE is read from both.
     */
    object SavedStateKeys {
        const val SELECTED_INDEX = "selected_index"
        const val ADDRESSES = "addresses"
        const val FLOW_TYPE = "flowType"
    }
}
