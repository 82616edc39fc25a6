/*
 * Shows the confirmation step of registry creation and relays user actions to its presenter.
 * newInstance packs the address, registry, new-address flag and invite parameters into arguments.
 * onCreate unpacks them into presenter.init, and that must run before the view attaches because
 * the presenter's model is built there. The binding exists only between onCreateView and
 * onDestroyView. The presenter is attached and detached on the same boundaries and calls back
 * through the ConfirmRegistryDetailsView methods below.
 */
package com.elvivik.giftregistry.ui.confirm_registry_details

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.support.transition.AutoTransition
import android.support.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.NewRegistryParams
import com.elvivik.giftregistry.data.model.RegistryAddress
import com.elvivik.giftregistry.databinding.ConfirmRegistryDetailsBinding
import com.elvivik.giftregistry.transitions.ActionTransitionListener
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.gram.model.grws.RegistryDetail
import javax.inject.Inject

class ConfirmRegistryDetailsFragment : BaseFragment(), ConfirmRegistryDetailsView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws if the "address" or "registry" parcelable is absent, so this
        // screen must be created through newInstance. The presenter is a lateinit, so it must
        // already be injected by this point.
        val address: RegistryAddress = requireNotNull(arguments!!.getParcelable<RegistryAddress>("address"))
        val registry: RegistryDetail = requireNotNull(arguments!!.getParcelable<RegistryDetail>("registry"))
        // getBoolean yields false when the key is missing.
        val addressNew: Boolean = arguments!!.getBoolean("is_address_new")
        // newInstance allows null params; they stand for no co-registrant invite.
        val newRegistryParams = arguments!!.getParcelable<NewRegistryParams>("new_registry_params") ?: NewRegistryParams(false, null)
        presenter.init(address, addressNew, registry, newRegistryParams)
    }

    /**
     * Non-null only while the view exists. Methods that use binding!! assume they run inside that
     * window, while the null-safe callers simply do nothing after onDestroyView.
     */
    private var binding: ConfirmRegistryDetailsBinding? = null
    @Inject
    lateinit var presenter: ConfirmRegistryDetailsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
         var result: ConfirmRegistryDetailsBinding = ConfirmRegistryDetailsBinding.inflate(inflater, container, false)
        binding = result
        // context!! requires the fragment to be attached. The checkbox font is set in code rather
        // than by the layout.
        result.agreeCheckBox.typeface = ResourcesCompat.getFont(context!!, R.font.regular_plus)
        // Attaching here, before onViewCreated, lets the presenter's onResume call below reach
        // bindViewModel.
        presenter.attachView(this)
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // presenter.onResume pushes the model through bindViewModel. The presenter is then set on
        // the binding so layout click expressions can reach it.
        presenter.onResume()
        binding!!.setPresenter(presenter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        // Clearing the binding after detaching means late presenter callbacks find both references
        // null and do nothing.
        binding = null
    }

    override fun bindViewModel(model: ConfirmRegistryDetailsViewModel) {
        binding?.setDetails(model)
    }

    override fun animateChanges(transitionEnd: (() -> Unit)?) {
        val transition = AutoTransition()
        if (transitionEnd != null) {
            transition.addListener(ActionTransitionListener(transitionEnd))
        }
        // beginDelayedTransition records the current layout, and the changes made right after it
        // are animated. The presenter relies on this by flipping expanded after this call; the
        // listener runs transitionEnd once the animation finishes.
        TransitionManager.beginDelayedTransition(binding!!.rootLayout as ViewGroup, transition)
    }
    override fun showMessage(message: ResourceText, duration: Int) {
        context?.let {
            // A message that resolves to null is shown as empty text, and nothing is shown when
            // the fragment has no context.
            getHostActivity()?.makeSnackbar(message.resolveString(it) ?: "", duration)?.show()
        }
    }
    override fun openAddressSelection() {
        // Returns to the back stack entry named "shipping_address".
        getHostActivity()?.navigationFragmentManager?.popBackStack("shipping_address", false)
    }
    override fun closeScreen() {
        getHostActivity()?.finish()
    }
    /**
     * Hands the new id to the host activity as extra "registry_id" with result code 11, then
     * finishes it. Nothing happens when there is no host.
     */
    override fun returnRegistryId(registryId: String) {
        val intent: Intent = Intent()
        intent.putExtra("registry_id", registryId)
        getHostActivity()?.run {
            setResult(11, intent)
            finish()
        }
    }

    override fun focusVisibilityLabel() {
        binding?.registryTypeText?.sendAccessibilityEvent(8)
    }
    override fun scrollToShowMore() {
        // Scrolls until the secondary button's top edge reaches the top of the scroll view.
        binding?.let { it.scrollView.smoothScrollTo(0, it.secondaryButton.top) }
    }

    companion object {
        fun newInstance(addressRequest: RegistryAddress, isAddressNew: Boolean, registry: RegistryDetail, newRegistryParams: NewRegistryParams?): ConfirmRegistryDetailsFragment {
            val fragment = ConfirmRegistryDetailsFragment()
            val arguments = Bundle()
            arguments.putParcelable("registry", registry)
            arguments.putParcelable("address", addressRequest)
            arguments.putBoolean("is_address_new", isAddressNew)
            arguments.putParcelable("new_registry_params", newRegistryParams)
            fragment.arguments = arguments
            return fragment
        }
    }
}
