/*
 * Drives a step-by-step registry creation form made of detail cards (registrant, co-registrant,
 * school, registry name, date, location). All form data and card states live in one mutable
 * EventDetailsViewModel, which the bound EventDetailPresentation renders. loadRegistry seeds that
 * model and picks an EventDetailType rule set from the registry's type; it must run before
 * trackDetailSelection, skipDetailCard, skipNotNow, nextDetailCard or saveRegistry, which read the
 * lateinit registry and ruleSet. Finishing or skipping a card moves to the next card given by
 * nextDetailCard until 0 marks the end, and saveRegistry then hands a copied registry back through
 * onSaved.
 */
package com.elvivik.giftregistry.ui.event_details

import android.support.annotation.IdRes
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.RegistrantInfoAddedEvent
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.properties.CardNameProperty
import com.elvivik.giftregistry.analytics.properties.EventDateProperty
import com.elvivik.giftregistry.analytics.properties.RegistryTypeProperty
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.model.NewRegistryParams
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.extensions.isAnonymous
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel
import com.elvivik.giftregistry.ui.event_details.detail.EventDateModel
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailView
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState
import com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel
import com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel
import com.elvivik.giftregistry.ui.event_details.detail.NameModel
import com.elvivik.gram.model.grws.Registrant
import com.elvivik.gram.model.grws.RegistryDetail

class EventDetailPresenter(
        private val guestProvider: GuestProvider,
        private val analyticsManager: AnalyticsTracker
) : PresenterHooks<EventDetailPresentation> {
    companion object {
        /**
         * Delay in milliseconds passed to scheduleCard whenever a card is opened, whether the user
         * chose it or the form advanced to it.
         */
        const val CARD_ANIMATION_DELAY_MILLIS = 600L
    }

    /**
     * Null until bind and again after stop; every view call goes through ?., so calls made while
     * unbound still change the model and still send analytics.
     */
    private var presentation: EventDetailPresentation? = null

    /**
     * Both are set only by loadRegistry; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var registry: RegistryDetail
    private lateinit var ruleSet: EventDetailType

    /**
     * Starts as an empty model, and setModel replaces it wholesale, so calling setModel after
     * loadRegistry discards everything loadRegistry wrote.
     */
    private var model = EventDetailsViewModel(
            EventNameViewModel(),
            CoRegistrantModel(),
            EventDateModel(),
            EventLocationViewModel(),
            NameModel(),
            EventDetailsState()
    )

    override fun start() {
        super.start()
    }

    fun stop() {
        presentation = null
    }

    fun setModel(model: EventDetailsViewModel) {
        this@EventDetailPresenter.model = model
    }

    /**
     * Fills the current model from the registry: registrant names, registry type, the rule set's
     * required flags, the date label, the extra date info and CREATE mode on all six sub-models.
     */
    fun loadRegistry(registry: RegistryDetail) {

        this.registry = registry
        val registryType = RegistryType.fromRegistry(registry)

        model.registryEventType = registryType

        // The first listed registrant supplies the names; otherwise they fall back to the current
        // guest.
        if (registry.registrants.isNotEmpty()) {
            val registrant = registry.registrants[0]
            model.registrantViewModel.firstName = registrant.firstName
            model.registrantViewModel.lastName = registrant.lastName
        } else {
            // currentGuest returns the latest emitted guest without waiting. If no guest has been
            // emitted, or the guest is anonymous, the names stay unset.
            guestProvider.currentGuest()?.let {
                if (!it.isAnonymous) {
                    model.registrantViewModel.firstName = it.guestProfile.firstName
                    model.registrantViewModel.lastName = it.guestProfile.lastName
                }
            }

        }

        // The rule set drives both the required flags set here and the card order in
        // nextDetailCard.
        ruleSet = EventDetailType.fromRegistryEventType(registryType)
        model.eventType = ruleSet
        model.coRegistrantViewModel.required = ruleSet.coregistrantRequired
        model.locationViewModel.locationRequired = ruleSet.locationAvailableAndRequired
        setDateLabel(registryType, model.dateViewModel)
        updateDateMoreInfo(registryType, model.dateViewModel)
        model.coRegistrantViewModel.mode = EventDetailMode.CREATE
        model.dateViewModel.mode = EventDetailMode.CREATE
        model.locationViewModel.mode = EventDetailMode.CREATE
        model.registrantViewModel.mode = EventDetailMode.CREATE
        model.schoolViewModel.mode = EventDetailMode.CREATE
        model.registryNameViewModel.mode = EventDetailMode.CREATE
    }

    /**
     * Pushes the whole current model to the new presentation, so a view that binds again redraws
     * from the kept state; the registrant screen event is logged only when that card is already
     * expanded at bind time.
     */
    override fun bind(presentation: EventDetailPresentation) {
        super.bind(presentation)
        this.presentation = presentation
        presentation.showModel(model)
        presentation.setLoading(false)
        if (model.registrantState == EventDetailView.State.EXPANDED) {
            trackDetailEvent(R.id.event_detail_registrant)
        }

    }

    /**
     * Opens a card the user picked: every other card is set to COLLAPSED, this card is scheduled
     * after CARD_ANIMATION_DELAY_MILLIS and then shown, and its screen event is logged. The picked
     * card's own state is not set to EXPANDED here.
     */
    fun expandDetailCard(@IdRes cardId: Int) {

        presentation?.hideSpinner()
        collapseOtherCards(cardId)
        presentation?.scheduleCard(cardId, CARD_ANIMATION_DELAY_MILLIS)
        presentation?.showSpinner()
        presentation?.showCard(cardId)
        trackDetailEvent(cardId)
    }

    /**
     * Collapses each of the six cards whose id differs from cardId; an id outside the six
     * collapses all of them.
     */
    fun collapseOtherCards(@IdRes cardId: Int) {
        if (cardId != R.id.event_detail_registrant) {
            model.registrantState = EventDetailView.State.COLLAPSED
        }
        if (cardId != R.id.event_detail_coregistrant) {
            model.coRegistrantState = EventDetailView.State.COLLAPSED
        }

        if (cardId != R.id.event_detail_date) {
            model.dateState = EventDetailView.State.COLLAPSED
        }
        if (cardId != R.id.event_detail_location) {
            model.locationState = EventDetailView.State.COLLAPSED
        }
        if (cardId != R.id.event_detail_school) {
            model.schoolState = EventDetailView.State.COLLAPSED
        }
        if (cardId != R.id.event_detail_registry_name) {
            model.registryNameState = EventDetailView.State.COLLAPSED
        }
    }

    /**
     * Called when the user finishes a card: it logs a RegistrantInfoAddedEvent naming the card,
     * then advances. An id outside the six cards throws before anything is tracked, although the
     * spinner has already been hidden by then.
     */
    fun trackDetailSelection(@IdRes cardId: Int) {

        presentation?.hideSpinner()
        val card = when (cardId) {
            R.id.event_detail_coregistrant -> CardNameProperty.CoregistrantNameCard()
            R.id.event_detail_date -> CardNameProperty.EventDateCard()
            R.id.event_detail_location -> CardNameProperty.EventLocationCard()
            R.id.event_detail_registrant -> CardNameProperty.RegistrantNameCard()
            R.id.event_detail_registry_name -> CardNameProperty.RegistryNameCard()
            R.id.event_detail_school -> CardNameProperty.SchoolNameCard()
            else -> throw IllegalArgumentException("Unknown event detail ID")
        }

        // For the date card, the chosen date also becomes an analytics super property, which
        // cancelEdit later resets to null.
        if(cardId == R.id.event_detail_date){
            analyticsManager.updateSuperProperties(listOf(EventDateProperty(model.dateViewModel.date)))
        }

        trackEvent(card)
        advanceDetailCard(cardId)
    }

    /**
     * A nextCard of 0 ends the walk: the current card collapses, the registry name becomes
     * visible, the keyboard is dismissed and the summary page load is tracked. Otherwise the next
     * card is expanded and shown with the same delay that expandDetailCard uses. In both branches
     * showSpinner is the last call.
     */
    private fun advanceDetailCard(@IdRes cardId: Int) {

        val nextCard = nextDetailCard(cardId)

        if (nextCard == 0) {
            collapseCard(cardId)
            model.registryNameVisible = true
            presentation?.dismissKeyboard()
            analyticsManager.track(ScreenLoadEvent.SearchPages.summaryPage)

        } else {

            if (nextCard == R.id.event_detail_coregistrant && !model.coRegistrantViewModel.required) {
                presentation?.dismissKeyboard()
            }

            expandCard(nextCard)
            presentation?.scheduleCard(nextCard, CARD_ANIMATION_DELAY_MILLIS)
            presentation?.showCard(nextCard)
            trackDetailEvent(nextCard)

        }
        presentation?.showSpinner()
    }

    /**
     * Only the location and co-registrant cards can be skipped. Skipping location reveals its
     * optional fields, and skipping co-registrant marks it skipped; the walk then advances as if
     * the card had been completed. Any other id throws before the model changes, and hideSpinner
     * runs after advanceDetailCard.
     */
    fun skipDetailCard(@IdRes cardId: Int) {

        when (cardId) {

            R.id.event_detail_location -> model.locationViewModel.optionalFieldsVisible = true
            R.id.event_detail_coregistrant -> model.coRegistrantViewModel.skipped = true
            else -> throw UnsupportedOperationException("Detail card $cardId does not support skipping")
        }

        advanceDetailCard(cardId)
        presentation?.hideSpinner()
    }

    /**
     * Unlike skipDetailCard, this also clears the co-registrant names, email and manage flag and
     * hides the prompt. As a result, saveRegistry adds no co-registrant and passes canManage false
     * with an empty email.
     */
    fun skipNotNow(@IdRes cardId: Int) {

        when (cardId) {
            R.id.event_detail_coregistrant -> {
                model.coRegistrantViewModel.skipped = true
                model.coRegistrantViewModel.firstName = ""
                model.coRegistrantViewModel.lastName = ""
                model.coRegistrantViewModel.canManage = false
                model.coRegistrantViewModel.email = ""
                model.coRegistrantPromptVisible = false
            }
            else -> throw UnsupportedOperationException("Detail card $cardId does not support 'not now' skipping")
        }

        advanceDetailCard(cardId)
        presentation?.hideSpinner()
    }

    /**
     * Returns the id of the card after cardId, or 0 when no card follows. For example, with school
     * and location both required the order is registrant → school → date → location → 0. With
     * neither required and a co-registrant available but not yet valid, it is registrant →
     * co-registrant → date → 0, with registry name inserted before date when the rule set requires
     * it. A required school wins, so registrant then never leads to co-registrant.
     */
    fun nextDetailCard(@IdRes cardId: Int): Int {

        return when (cardId) {
            R.id.event_detail_registrant -> {
                when {
                    ruleSet.schoolAvailableAndRequired -> R.id.event_detail_school
                    ruleSet.coregistrantAvailable && !model.coRegistrantViewModel.isValid -> R.id.event_detail_coregistrant
                    else -> R.id.event_detail_date
                }
            }
            R.id.event_detail_school -> R.id.event_detail_date
            R.id.event_detail_coregistrant -> {
                if (ruleSet.registryNameAvailableAndRequired) {
                    R.id.event_detail_registry_name
                } else R.id.event_detail_date
            }
            R.id.event_detail_registry_name -> R.id.event_detail_date
            R.id.event_detail_date -> {
                if (ruleSet.locationAvailableAndRequired) {
                    R.id.event_detail_location
                } else 0
            }
            R.id.event_detail_location -> 0
            else -> throw IllegalArgumentException("Unknown event detail ID")
        }
    }

    /**
     * Used only on the last card when the walk ends; throws on ids outside the six cards.
     */
    private fun collapseCard(@IdRes cardId: Int) {
        when (cardId) {
            R.id.event_detail_registrant -> model.registrantState = EventDetailView.State.COLLAPSED
            R.id.event_detail_coregistrant -> model.coRegistrantState = EventDetailView.State.COLLAPSED
            R.id.event_detail_date -> model.dateState = EventDetailView.State.COLLAPSED
            R.id.event_detail_location -> model.locationState = EventDetailView.State.COLLAPSED
            R.id.event_detail_school -> model.schoolState = EventDetailView.State.COLLAPSED
            R.id.event_detail_registry_name -> model.registryNameState = EventDetailView.State.COLLAPSED
            else -> throw IllegalArgumentException("Unknown event detail ID")
        }
    }

    /**
     * Sets the card's state to EXPANDED and, for every card except registrant, also turns on one
     * visibility flag in the model; unknown ids throw.
     */
    private fun expandCard(@IdRes cardId: Int) {
        when (cardId) {
            R.id.event_detail_registrant -> model.registrantState = EventDetailView.State.EXPANDED
            R.id.event_detail_coregistrant -> {
                model.coRegistrantState = EventDetailView.State.EXPANDED
                model.coRegistrantPromptVisible = true
            }
            R.id.event_detail_date -> {
                model.dateState = EventDetailView.State.EXPANDED
                model.dateVisible = true
            }
            R.id.event_detail_location -> {
                model.locationState = EventDetailView.State.EXPANDED
                model.schoolVisible = true
            }
            R.id.event_detail_school -> {
                model.schoolState = EventDetailView.State.EXPANDED
                model.registrantVisible = true
            }
            R.id.event_detail_registry_name -> {
                model.registryNameState = EventDetailView.State.EXPANDED
                model.coRegistrantVisible = true
            }
            else -> throw IllegalArgumentException("Unknown event detail ID")
        }
    }

    /**
     * Builds the finished registry from the model without any validation: names are trimmed, and
     * null names become empty strings.
     */
    fun saveRegistry() {

        val registrant = Registrant(
                model.registrantViewModel.firstName?.trim().orEmpty(),
                model.registrantViewModel.lastName?.trim().orEmpty()
        )

        val registrants = mutableListOf(registrant)

        val coRegistrant = Registrant(
                model.coRegistrantViewModel.firstName?.trim().orEmpty(),
                model.coRegistrantViewModel.lastName?.trim().orEmpty()
        )

        // A co-registrant is kept only when both trimmed names are non-empty, so a first name "
        // Ana " with an empty last name gives a list holding just the registrant.
        if (coRegistrant.firstName.isNotEmpty() && coRegistrant.lastName.isNotEmpty()) {
            registrants.add(coRegistrant)
        }

        model.locationViewModel.let {
            // For a destination, the state field takes state.countryCode; otherwise it takes the
            // destination type's code. The country is always written as US.
            val state = if (it.isDestination) it.state.countryCode else it.destinationType.code
            // School name is kept only for COLLEGE and registry name only for MISC; every other
            // type passes null into copy, which overwrites any value the loaded registry had.
            val school = if (model.registryEventType == RegistryType.COLLEGE) model.schoolViewModel.name?.trim() else null
            val registryName = if (model.registryEventType == RegistryType.MISC) model.registryNameViewModel.name?.trim() else null

            val newRegistry = registry
                    .copy(
                            registrants = registrants,
                            eventDate = model.dateViewModel.date,
                            eventCity = it.city.trim(),
                            eventState = state,
                            eventCountry = "US",
                            schoolName = school,
                            miscRegistryName = registryName
                    )

            // The co-registrant manage flag and email are passed even when no co-registrant was
            // added to the registrants list.
            val params = NewRegistryParams(model.coRegistrantViewModel.canManage, model.coRegistrantViewModel.email)

            presentation?.dismissKeyboard()
            presentation?.onSaved(newRegistry, params)
        }
    }

    /**
     * Resets the event date super property that trackDetailSelection sets, then reports the
     * cancellation.
     */
    fun cancelEdit() {
        analyticsManager.updateSuperProperties(listOf(EventDateProperty(null)))
        presentation?.dismissKeyboard()
        presentation?.onCancelled()
    }


    /**
     * Writes a type-specific label into dateViewModel.dateError; any type other than wedding,
     * baby, college or birthday gets the default label.
     */
    fun setDateLabel(eventType: RegistryType, dateViewModel: EventDateModel) {
        dateViewModel.dateError = when (eventType) {
            RegistryType.WEDDING -> ResourceText(R.string.event_wedding_date_label)
            RegistryType.BABY -> ResourceText(R.string.event_baby_date_label)
            RegistryType.COLLEGE -> ResourceText(R.string.event_college_date_label)
            RegistryType.BIRTHDAY -> ResourceText(R.string.event_birthday_date_label)
            else -> ResourceText(R.string.event_default_date_label)
        }
    }

    /**
     * Only BABY sets manage to true, which makes the date optional and adds a more-info message
     * and summary text. For every other type manage becomes false, and required, dateMessage and
     * summaryText keep whatever values they had.
     */
    fun updateDateMoreInfo(registryType: RegistryType, dateViewModel: EventDateModel) {

        dateViewModel.manage = registryType == RegistryType.BABY

        if (dateViewModel.manage) {

            dateViewModel.required = false

            dateViewModel.dateMessage = when (registryType) {
                RegistryType.BABY -> ResourceText(R.string.event_baby_date_more_info_label)
                else -> null
            }

            dateViewModel.summaryText = when (registryType) {
                RegistryType.BABY -> ResourceText(R.string.event_baby_date_more_info_detail)
                else -> null
            }
        }
    }

    /**
     * Reads the lateinit registry, so it throws if loadRegistry has not run.
     */
    private fun trackEvent(card: CardNameProperty) {
        val registryType = RegistryType.fromRegistry(registry)
        analyticsManager.track(RegistrantInfoAddedEvent(RegistryTypeProperty(registryType), card))
    }


    /**
     * Unlike the other card switches in this class, an unknown id is ignored here instead of
     * throwing.
     */
    private fun trackDetailEvent(@IdRes cardId: Int) {
        val event = when (cardId) {
            R.id.event_detail_coregistrant -> ScreenLoadEvent.SearchPages.partnerNamePage
            R.id.event_detail_date -> ScreenLoadEvent.SearchPages.eventDatePage
            R.id.event_detail_location -> ScreenLoadEvent.SearchPages.eventLocationPage
            R.id.event_detail_registrant -> ScreenLoadEvent.SearchPages.yourNamePage
            R.id.event_detail_registry_name -> ScreenLoadEvent.SearchPages.miscNamePage
            R.id.event_detail_school -> ScreenLoadEvent.SearchPages.schoolNamePage
            else -> null
        }
        event?.let { analyticsManager.track(it) }
    }
}
