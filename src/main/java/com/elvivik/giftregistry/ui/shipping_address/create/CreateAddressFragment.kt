/*
 * Passes an optional first and last name and a RegistryAction to the presenter in onCreate. Binds
 * the presenter as the layout's handler and keeps it attached for the life of the view. The
 * presenter then renders an AddressFormModel and drives the keyboard and the autofill session
 * through this view.
 */
package com.elvivik.giftregistry.ui.shipping_address.create

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import com.elvivik.giftregistry.databinding.FragmentCreateAddressBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.registry.RegistryAction

/**
 * The new shipping address form, shown as a card of ChooseShippingAddressFragment.
 */
class CreateAddressFragment : BaseFragment(), CreateAddressView {

    lateinit var presenter: ShippingAddressCreatePresenter
    private var binding: FragmentCreateAddressBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the ordinal falls back to 0, the first RegistryAction, and either name
        // may be null.
        presenter.setFormNames(
            arguments?.getString(FIRST_NAME),
            arguments?.getString(LAST_NAME),
            RegistryAction.values()[arguments?.getInt(FLOW_TYPE, 0) ?: 0]
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreateAddressBinding.inflate(inflater, container, false)
        binding!!.setHandler(presenter)
        // Paired with detach in onDestroyView, so the presenter reaches this view only while the
        // view exists.
        presenter.attach(this)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        binding = null
    }

    override fun renderModel(model: AddressFormModel) {
        binding?.setViewModel(model)
    }

    override fun cancelAutofill() {
        autofillManager()?.cancel()
    }

    override fun commitAutofill() {
        autofillManager()?.commit()
    }

    /**
     * AutofillManager exists from API 26 (O). On older versions this returns null, so cancel and
     * commit do nothing.
     */
    private fun autofillManager(): AutofillManager? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context?.getSystemService(AutofillManager::class.java) else null

    override fun hideKeyboard(clearFocus: Boolean) {
        // Removes focus from the focused view, if there is one, before the host hides the
        // keyboard.
        if (clearFocus) {
            view?.findFocus()?.clearFocus()
        }
        getHostActivity()?.hideKeyboard()
    }

    companion object {
        private const val FIRST_NAME = "first_name"
        private const val LAST_NAME = "last_name"
        private const val FLOW_TYPE = "flowType"

        fun create(firstName: String?, lastName: String?, flowType: RegistryAction) = CreateAddressFragment().apply {
            arguments = Bundle().apply {
                putString(FIRST_NAME, firstName)
                putString(LAST_NAME, lastName)
                // Stored as an ordinal, which onCreate turns back into a RegistryAction.
                putInt(FLOW_TYPE, flowType.ordinal)
            }
        }
    }
}
