/*
 * Edit screen of the current registry, run by EditRegistryPresenter through the EditRegistryView
 * callbacks. Once the view exists, the presenter is attached, the binding is flushed and
 * visibility updates are subscribed. Each detail card then gets the edit page that matches its
 * model, plus listeners that report the card's id. That id is not stored on the card; it is worked
 * out at click time by matching the card's model against the presenter's model. Teardown clears
 * the presenter's requests and subscriptions before detaching it, and a deleted registry replaces
 * the activity with OnboardingActivity.
 */
package com.elvivik.giftregistry.ui.edit_registry

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.FragmentEditRegistryBinding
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
import com.elvivik.giftregistry.ui.onboarding.OnboardingActivity

/**
 * Edit or delete the current registry: one card per event detail, the visibility check box and
 * the delete button. The binding sends the toolbar, visibility-info and delete clicks to the
 * presenter; the cards are wired here.
 */
class EditRegistryFragment : BaseFragment(), EditRegistryView {

    lateinit var presenter: EditRegistryPresenter
    private var binding: FragmentEditRegistryBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditRegistryBinding.inflate(inflater, container, false)
        binding!!.setPresenter(presenter)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)
        // Flushing the pending bindings puts each card's model in place now; the frame choice and
        // the id lookup below read card.viewModel, and an unset model would leave a card without
        // an edit frame.
        binding!!.executePendingBindings()
        presenter.subscribeVisibility()
        cards().forEach { card ->
            attachEditFrame(card)
            // Ids are worked out on each click, so a card follows whatever model it holds at that
            // moment.
            card.editListener = { presenter.onDetailClicked(detailId(it)) }
            card.nextListener = { presenter.submitEdit(detailId(it)) }
            card.skipListener = { presenter.skipDetailCard(detailId(it)) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.clearRequests()
        presenter.clearDisposables()
        presenter.detach()
        binding = null
    }

    /**
     * The list is empty once the view is destroyed, which turns a late delayed scroll into a
     * no-op.
     */
    private fun cards(): List<EventDetailView<*>> = binding?.run {
        listOf(detailName, detailDate, detailLocation, detailDescription, detailHost, detailNotes)
    } ?: emptyList()

    /**
     * Each card edits its model in the detail page made for that model's type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun attachEditFrame(card: EventDetailView<*>) {
        // A model of a type not listed here leaves the card without an edit frame.
        val frame: DetailFragmentBase<*> = when (card.viewModel) {
            is CoRegistrantModel -> CoRegistrantFragment()
            is EventNameViewModel -> EventNameFragment()
            is EventDateModel -> EventDateFragment()
            is EventLocationViewModel -> AddressDetailFragment()
            is NameModel -> NameFragment()
            is EventDetailsState -> NameEntryFragment()
            else -> return
        }
        frame.fragment = this
        (card as EventDetailView<DetailModelBase>).setDetailEditFrame(frame as DetailFragmentBase<DetailModelBase>)
    }

    /**
     * The cards are told apart by the model each one shows.
     */
    private fun detailId(card: EventDetailView<*>): Int = with(presenter.model) {
        // Matches by equality against presenter.model's fields in order, so the first equal model
        // wins. For example, a card whose model is dateViewModel yields R.id.event_detail_date,
        // and any model that matches none of the five falls to the registry-name id.
        when (card.viewModel) {
            registrantViewModel -> R.id.event_detail_registrant
            coRegistrantViewModel -> R.id.event_detail_coregistrant
            dateViewModel -> R.id.event_detail_date
            locationViewModel -> R.id.event_detail_location
            schoolViewModel -> R.id.event_detail_school
            else -> R.id.event_detail_registry_name
        }
    }

    override fun bindState(model: EditRegistryViewModel) {
        binding?.setViewModel(model)
    }

    override fun close() {
        getHostActivity()?.hideKeyboard()
    }

    override fun showItemDetails(detailId: Int, delay: Long) {
        // After the delay, the card with that id is found and the scroll view moves to its top; if
        // the binding is gone by then, nothing happens.
        binding?.scrollView?.postDelayed({
            cards().find { detailId(it) == detailId }?.let { binding?.scrollView?.smoothScrollTo(0, it.top) }
        }, delay)
    }

    override fun showMessage(detailId: Int) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun showEmptyState() {
        getHostActivity()?.onBackPressed()
    }

    override fun showToast(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun confirmAction(hidden: Boolean, continueFun: () -> Unit) {
        // The continuation runs at once without asking, whatever the value of hidden.
        continueFun()
    }

    override fun enableSave() {
        binding?.saveButton?.isEnabled = true
    }

    override fun disableSave() {
        binding?.saveButton?.isEnabled = false
    }

    /**
     * The registry is gone: start again from the launcher.
     */
    override fun resetForm() {
        // Nothing happens without an activity; otherwise the current activity is finished and
        // OnboardingActivity is started.
        activity?.let {
            it.finish()
            startActivity(Intent(it, OnboardingActivity::class.java))
        }
    }

    companion object {
        fun newInstance() = EditRegistryFragment()
    }
}
