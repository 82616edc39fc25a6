package com.elvivik.giftregistry.ui.event_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.data.model.NewRegistryParams
import com.elvivik.giftregistry.databinding.FragmentEventDetailsBinding
import com.elvivik.giftregistry.ui.common.BaseActivity
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel
import com.elvivik.giftregistry.ui.event_details.detail.EventDateModel
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState
import com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel
import com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel
import com.elvivik.giftregistry.ui.event_details.detail.NameModel
import com.elvivik.gram.model.grws.RegistryDetail

/**
 * Event details screen: one card per detail section of the registry passed to newInstance.
 */
class EventDetailsFragment : BaseFragment(), EventDetailPresentation {

    lateinit var presenter: EventDetailPresenter
    private var binding: FragmentEventDetailsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventDetailsBinding.inflate(inflater, container, false)
        binding!!.setListener(presenter)
        presenter.setModel(EventDetailsViewModel(EventNameViewModel(), CoRegistrantModel(), EventDateModel(),
                EventLocationViewModel(), NameModel(), EventDetailsState()))
        presenter.loadRegistry(arguments!!.getParcelable<RegistryDetail>(REGISTRY_DETAIL)!!)
        presenter.bind(this)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        binding = null
    }

    override fun setLoading(loading: Boolean) {}

    override fun showModel(model: EventDetailsViewModel) {
        binding?.setViewModel(model)
    }

    override fun onSaved(registry: RegistryDetail, params: NewRegistryParams?) {
        activity?.finish()
    }

    override fun onCancelled() {
        activity?.finish()
    }

    override fun showSpinner() {}

    override fun hideSpinner() {}

    override fun showCard(cardId: Int) {
        presenter.expandDetailCard(cardId)
    }

    override fun scheduleCard(cardId: Int, delay: Long) {
        view?.postDelayed({ showCard(cardId) }, delay)
    }

    override fun dismissKeyboard() {
        (activity as? BaseActivity)?.hideKeyboard()
    }

    companion object {
        private const val REGISTRY_DETAIL = "registry_detail"

        fun newInstance(registry: RegistryDetail) = EventDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(REGISTRY_DETAIL, registry)
            }
        }
    }
}
