/*
 * Event details step of the create flow for the RegistryDetail in its arguments, run by
 * EventDetailPresenter through EventDetailPresentation. At view creation, each card gets a fixed
 * id, a detail page for its model type and listeners that report that id. A fresh
 * EventDetailsViewModel is then handed to the presenter, the registry is loaded and the presenter
 * is bound. The presenter pushes models back through showModel and moves between cards with
 * showCard and scheduleCard. Saving goes on to the shipping-address step, and cancelling finishes
 * the activity.
 */
package com.elvivik.giftregistry.ui.event_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.data.model.NewRegistryParams
import com.elvivik.giftregistry.databinding.FragmentEventDetailsBinding
import com.elvivik.giftregistry.ui.common.BaseActivity
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.event_details.detail.AddressDetailFragment
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantFragment
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel
import com.elvivik.giftregistry.ui.event_details.detail.DetailFragmentBase
import com.elvivik.giftregistry.ui.event_details.detail.DetailModelBase
import com.elvivik.giftregistry.ui.event_details.detail.EventDateFragment
import com.elvivik.giftregistry.ui.event_details.detail.EventDateModel
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailView
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState
import com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel
import com.elvivik.giftregistry.ui.event_details.detail.EventNameFragment
import com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel
import com.elvivik.giftregistry.ui.event_details.detail.NameEntryFragment
import com.elvivik.giftregistry.ui.event_details.detail.NameFragment
import com.elvivik.giftregistry.ui.event_details.detail.NameModel
import com.elvivik.giftregistry.ui.registry.RegistryAction
import com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragment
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
        // Each card gets its id, its edit frame and listeners that report that id to the presenter;
        // the card to model pairing is the one the binding sets.
        binding!!.run {
            // Each frame must suit the model the binding gives that card, because attachCard casts
            // the card to the frame's model type without a check.
            attachCard(quaternaryDetail, R.id.event_detail_registrant, EventNameFragment())
            attachCard(primaryDetail, R.id.event_detail_coregistrant, CoRegistrantFragment())
            attachCard(secondaryDetail, R.id.event_detail_date, EventDateFragment())
            attachCard(tertiaryDetail, R.id.event_detail_location, AddressDetailFragment())
            attachCard(senaryDetail, R.id.event_detail_school, NameFragment())
            attachCard(quinaryDetail, R.id.event_detail_registry_name, NameEntryFragment())
            // The submit button calls the presenter directly instead of going through the binding.
            submitButton.setOnClickListener { presenter.saveRegistry() }
        }
        // The six models come in the same type order as the frames above: event name,
        // co-registrant, date, location, name and details state.
        presenter.setModel(EventDetailsViewModel(EventNameViewModel(), CoRegistrantModel(), EventDateModel(),
                EventLocationViewModel(), NameModel(), EventDetailsState()))
        // The detail must come from newInstance; without it this line fails.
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

    /**
     * The create flow goes on to the shipping address, then to the confirmation.
     */
    override fun onSaved(registry: RegistryDetail, params: NewRegistryParams?) {
        // The shipping-address step is pushed with RegistryAction.CREATE_REGISTRY, carrying the
        // saved registry and any params.
        getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(
                ChooseShippingAddressFragment.create(registry, params, RegistryAction.CREATE_REGISTRY))
    }

    override fun onCancelled() {
        activity?.finish()
    }

    override fun showSpinner() {}

    override fun hideSpinner() {}

    /**
     * Scrolls the card into view. The presenter has already expanded it, so calling back into the
     * presenter here would recurse.
     */
    override fun showCard(cardId: Int) {
        // The lookup works because attachCard set each card's id; an unknown id or a missing view
        // makes this a no-op.
        view?.findViewById<View>(cardId)?.let { binding?.scrollContainer?.smoothScrollTo(0, it.top) }
    }

    override fun scheduleCard(cardId: Int, delay: Long) {
        // Posted on the fragment's root view, so nothing is scheduled when the view is gone.
        view?.postDelayed({ showCard(cardId) }, delay)
    }

    override fun dismissKeyboard() {
        (activity as? BaseActivity)?.hideKeyboard()
    }

    private fun <T : DetailModelBase> attachCard(card: EventDetailView<*>, cardId: Int, frame: DetailFragmentBase<T>) {
        @Suppress("UNCHECKED_CAST")
        val detail = card as EventDetailView<T>
        // Setting the view id is what lets showCard find this card with findViewById.
        detail.id = cardId
        frame.fragment = this
        detail.setDetailEditFrame(frame)
        // Each listener ignores its argument and reports the fixed cardId, unlike the edit screen,
        // which works the id out from the card's model.
        detail.editListener = { presenter.expandDetailCard(cardId) }
        detail.nextListener = { presenter.trackDetailSelection(cardId) }
        detail.skipListener = { presenter.skipDetailCard(cardId) }
        detail.notNowListener = { presenter.skipNotNow(cardId) }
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
