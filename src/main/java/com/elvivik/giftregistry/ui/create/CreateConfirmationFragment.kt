/*
 * Shows the confirmation step for a RegistryDetail passed in its arguments and lets
 * ConfirmationPresenter do the creating. The binding gets the presenter as its view model and a
 * RegistryTypeItem built from the same type lookup the presenter uses, so the type shown and the
 * type stored agree. When the presenter reports success, the detail goes on to the host activity.
 * Closing finishes that whole activity rather than popping a back stack.
 */
package com.elvivik.giftregistry.ui.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.CreateConfirmationBinding
import com.elvivik.giftregistry.ui.registry_type.adapter.RegistryTypeItem
import com.elvivik.gram.model.grws.RegistryDetail

/**
 * Last create-flow screen: shows the chosen registry type and creates the registry.
 */
class CreateConfirmationFragment : BaseCreateFragment(), ConfirmationView {

    lateinit var presenter: ConfirmationPresenter
    private var binding: CreateConfirmationBinding? = null

    /**
     * The activity hosting the create flow, told when the registry is created.
     */
    interface RegistryCreatedListener {
        fun onRegistryCreated(registryDetail: RegistryDetail)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both arguments come from newInstance; a fragment made any other way fails here.
        val registryDetail = arguments!!.getParcelable<RegistryDetail>(REGISTRY_DETAIL)!!
        binding = CreateConfirmationBinding.inflate(inflater, container, false)
        binding!!.setViewModel(presenter)
        binding!!.registryTypeBinding.setItem(RegistryTypeItem(ConfirmationPresenter.registryTypeOf(registryDetail)))
        presenter.setRegistryDetail(registryDetail, arguments!!.getBoolean(SIGN_OUT_ON_CLOSE))
        presenter.attach(this)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        presenter.trackScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching also cancels a creation that is still running.
        presenter.detach()
        binding = null
    }

    /**
     * A host that doesn't implement RegistryCreatedListener never hears about the new registry.
     */
    override fun onRegistryCreated(registryDetail: RegistryDetail) {
        (activity as? RegistryCreatedListener)?.onRegistryCreated(registryDetail)
    }

    override fun popCreateFlow() {
        getHostActivity()?.finish()
    }

    companion object {
        private const val REGISTRY_DETAIL = "registry_detail"
        private const val SIGN_OUT_ON_CLOSE = "sign_out_on_close"

        fun newInstance(registryDetail: RegistryDetail, signOutOnClose: Boolean) = CreateConfirmationFragment().apply {
            arguments = Bundle().apply {
                putParcelable(REGISTRY_DETAIL, registryDetail)
                putBoolean(SIGN_OUT_ON_CLOSE, signOutOnClose)
            }
        }
    }
}
