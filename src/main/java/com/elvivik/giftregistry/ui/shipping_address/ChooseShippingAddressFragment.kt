/*
 * Hosts the shipping-address flow as a toolbar plus a card container whose child fragment is
 * swapped between the address list, create form, verification and current-address cards. The
 * presenter decides which card to show and calls back through the ShippingAddressView methods, and
 * this fragment turns each call into a child fragment transaction with slide transitions.
 * Arguments written by create are read in onCreate to configure the presenter before onCreateView
 * attaches the view. onViewCreated starts the flow only on a first creation. Leaving the flow goes
 * through the host activity's navigation fragment manager or finishes the activity.
 */
package com.elvivik.giftregistry.ui.shipping_address

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.Address
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.ShippingAddress
import com.elvivik.giftregistry.data.model.NewRegistryParams
import com.elvivik.giftregistry.data.model.RegistryAddress
import com.elvivik.giftregistry.databinding.ChooseShippingAddressBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsFragment
import com.elvivik.giftregistry.ui.registry.RegistryAction
import com.elvivik.giftregistry.ui.shipping_address.create.CreateAddressFragment
import com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressFragment
import com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListFragment
import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class ChooseShippingAddressFragment : BaseFragment(), ShippingAddressView, HasSupportFragmentInjector {
    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject lateinit var presenter: ShippingAddressPresenter

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    private var binding: ChooseShippingAddressBinding? = null
    /**
     * True only when the fragment was created without saved state, so the flow start in
     * onViewCreated runs once and is not replayed after recreation or when the view is rebuilt
     * from the back stack.
     */
    private var initialLoad = false
    private lateinit var registry: RegistryDetail
    private var flowType: RegistryAction = RegistryAction.CREATE_REGISTRY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry = arguments!!.getParcelable<RegistryDetail>(ARG_REGISTRY)
        val newRegistryParams = arguments!!.getParcelable<NewRegistryParams>(KEY_REGISTRY_PARAMS)
        // The flow type travels as the enum ordinal that create wrote. A missing key reads as 0,
        // the first declared constant, and an ordinal outside values() throws.
        flowType = RegistryAction.values()[arguments!!.getInt(KEY_FLOW_TYPE, 0)]
        require(registry != null) { "Missing required registry argument" }
        // setup must run before onCreateView, because attachView binds the view model that setup
        // creates.
        presenter.setup(registry = registry, newRegistryParams = newRegistryParams, flowType = flowType)
        initialLoad = savedInstanceState == null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChooseShippingAddressBinding.inflate(inflater, container, false)
        // Attaching here makes the presenter bind its view model to this binding before the layout
        // is returned.
        presenter.attachView(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.initialize()
        binding!!.setHandler(presenter)

        if (initialLoad) {
            // A create flow sets up its title and loading state and shows the address list. A
            // change-shipping flow goes straight to the current-address card for the first
            // registrant, so registrants must not be empty. Any other flow type starts nothing.
            if (flowType == RegistryAction.CREATE_REGISTRY) {
                presenter.onFlowStarted()
            } else if (flowType == RegistryAction.CHANGE_SHIPPING) {
                presenter.selectAddress(registry.registrants[0].shippingAddress)
            }
            initialLoad = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        binding = null
    }

    /**
     * Forward navigation slides in from the right and out to the left, and back navigation
     * reverses this. Fixed LEFT and RIGHT gravities keep these directions in right-to-left
     * layouts. Overlap is off so the outgoing card finishes before the incoming one starts.
     */
    @SuppressLint("RtlHardcoded")
    fun applySlideTransitions(fragment: Fragment) {
        fragment.enterTransition = Slide(Gravity.RIGHT)
        fragment.reenterTransition = Slide(Gravity.LEFT)
        fragment.exitTransition = Slide(Gravity.LEFT)
        fragment.returnTransition = Slide(Gravity.RIGHT)
        fragment.allowEnterTransitionOverlap = false
        fragment.allowReturnTransitionOverlap = false
    }

    override fun consumesBackPress(): Boolean {
        // Pops one child card if there is one and returns whether it did, so the caller handles
        // back itself only when the child stack was empty. The title then follows whichever card
        // is now showing.
        val hadBackStack = childFragmentManager.popBackStackImmediate()
        updateTitle()
        return hadBackStack
    }

    override fun closeFlow() {
        // Pops the host navigation stack to leave the flow, and does nothing if there is no host
        // activity.
        getHostActivity()?.navigationFragmentManager?.popBackStack(null, true)
        updateTitle()
    }

    override fun goBack() {
        // When no child card can be popped, back is handed to the host activity.
        if (childFragmentManager.popBackStackImmediate().not()) {
            getHostActivity()?.onBackPressed()
        }
        refreshToolbar()
        updateTitle()
    }

    override fun showAddressList() {
        val addressFragment = ShippingAddressListFragment.newInstance(registryFlowType = flowType)
        applySlideTransitions(addressFragment)
        val fragmentTransaction = childFragmentManager.beginTransaction()
            .replace(R.id.card_container, addressFragment)
        // In a change-shipping flow the list is pushed over the current-address card, so back
        // returns to that card. In a create flow the list replaces the container content with no
        // back entry.
        if (flowType == RegistryAction.CHANGE_SHIPPING) {
            fragmentTransaction.addToBackStack(null)
        }
        fragmentTransaction.commit()
    }

    /**
     * The flowType parameter shadows the field of the same name, and the parameter is what the
     * form receives.
     */
    override fun showCreateAddress(firstName: String?, lastName: String?, addToBackStack: Boolean, flowType: RegistryAction) {
        val addressFragment = CreateAddressFragment.create(
            firstName = firstName,
            lastName = lastName,
            flowType = flowType
        )
        applySlideTransitions(addressFragment)

        val fragmentTransaction = childFragmentManager.beginTransaction()
            .replace(R.id.card_container, addressFragment)
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null)
        }
        fragmentTransaction.commit()
    }

    override fun showAddressVerification(
        addressRequest: AddressRequest,
        suggestions: List<Address>,
        editable: Boolean
    ) {
        val verifyFragment = VerifyAddressFragment
            .newInstance(addressRequest, suggestions, editable, flowType)

        applySlideTransitions(verifyFragment)
        // Verification is always pushed, so back returns to the card that requested it.
        childFragmentManager.beginTransaction()
            .replace(R.id.card_container, verifyFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun showConfirmRegistryDetails(
        address: RegistryAddress,
        inviteCoregistrant: Boolean,
        registry: RegistryDetail,
        newRegistryParams: NewRegistryParams?
    ) {
        val f = ConfirmRegistryDetailsFragment.newInstance(
            address,
            inviteCoregistrant,
            registry,
            newRegistryParams
        )
        // Unlike the cards, confirmation goes onto the host activity's navigation stack instead of
        // this fragment's container.
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(f)
    }

    override fun setTitle(@StringRes titleRes: Int) {
        binding?.toolbar?.setTitle(titleRes)
    }

    override fun finishFlow() {
        getHostActivity()?.finish()
    }

    override fun refreshToolbar() {
        getHostActivity()?.hideKeyboard()
    }

    override fun showCurrentAddress(address: ShippingAddress?, animate: Boolean) {
        // Clears every child back-stack entry first, so the current-address card becomes the root
        // and back from it finds an empty child stack.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val addressFragment = CurrentAddressFragment.newInstance(
            address = address
        )
        applySlideTransitions(addressFragment)
        childFragmentManager.beginTransaction()
            .replace(R.id.card_container, addressFragment)
            .commit()
    }

    override fun bindViewModel(model: ShippingAddressViewModel) {
        binding?.setAddressItem(model)
    }

    /**
     * Only the current-address and list cards set a title, so any other card keeps whatever title
     * was last set.
     */
    private fun updateTitle() {
        val addressFragment = childFragmentManager.findFragmentById(R.id.card_container)
        if (addressFragment is CurrentAddressFragment) {
            setTitle(R.string.shipping_address)
        } else if (addressFragment is ShippingAddressListFragment) {
            setTitle(R.string.change_shipping_address)
        }
    }

    companion object ShippingAddressFragmentFactory {

        /**
         * The flow type is stored as its ordinal, which onCreate maps back through values().
         * newRegistryParams may be null.
         */
        fun create(registryDetail: RegistryDetail, newRegistryParams: NewRegistryParams?, registryFlowType: RegistryAction) = ChooseShippingAddressFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_REGISTRY, registryDetail)
                putParcelable(KEY_REGISTRY_PARAMS, newRegistryParams)
                putInt(KEY_FLOW_TYPE, registryFlowType.ordinal)
            }
        }

        private const val ARG_REGISTRY = "registry"
        private const val KEY_REGISTRY_PARAMS = "new_registry_params"
        private const val KEY_FLOW_TYPE = "flowType"
    }
}
