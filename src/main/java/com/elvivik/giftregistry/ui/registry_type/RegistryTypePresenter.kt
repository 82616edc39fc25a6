package com.elvivik.giftregistry.ui.registry_type

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ManageExistingRegistryEvent
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.SelectRegistryTypeEvent
import com.elvivik.giftregistry.analytics.properties.EventDateProperty
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.request.RegistryDetailFactory
import com.elvivik.giftregistry.extensions.isAnonymous
import com.elvivik.giftregistry.ui.create.BaseCreatePresenter
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistrySummary

/**
 * Logic for choosing registry type
 */
class RegistryTypePresenter(
         private val analyticsManager: AnalyticsTracker,
         private val registryInteractor: RegistryService,
         private val sessionInteractor: GuestAuthManager,
         private val guestProvider: GuestProvider) : BaseCreatePresenter<RegistryTypeView>() {

    private var view: RegistryTypeView? = null

    private var registrantName = ""
    private var registries: List<RegistrySummary> = emptyList()

    fun loadRegistries(registrantName: String, registries: List<RegistrySummary>, signOutOnBack: Boolean, signOutOnClose: Boolean) {
        this.registrantName = registrantName
        this.registries = registries

        setStarted(signOutOnBack)
        setSignOutOnClose(signOutOnClose)

        // With no current guest, the user is treated as anonymous.
        val isAnonymous = guestProvider.currentGuest()?.isAnonymous ?: true
        view?.showRegistryTypeList(registrantName, isAnonymous, registries)
    }

    override fun attach(view: RegistryTypeView) {
        super.attach(view)
        this.view = view
    }

    fun trackScreenView() {
        analyticsManager.track(ScreenLoadEvent.ItemPages.registryTypePage)
    }

    override fun detach() {
        super.detach()
        view = null
    }

    /**
     * Handles when the user clicks a registry type button
     */
    fun registryTypeClicked(type: RegistryType) {
        // Matching uses only the list given to loadRegistries, compared through
        // RegistryType.fromSummary.
        val existingRegistries = registries.filter { RegistryType.fromRegistry(it) == type }
        if (existingRegistries.isEmpty()) {
            // No existing registries, so create a new one
            startCreateFlow(type)
        } else {
            when (type) {
                // These types always show the primary dialog for the first match, even when
                // several registries match.
                RegistryType.WEDDING, RegistryType.BABY, RegistryType.COLLEGE -> {
                    // These types of registries must be unique, so we show the unique registry dialog
                    view?.showPrimaryDuplicateDialog(existingRegistries.first())
                }

                else -> {
                    // Other registries can be multiples, but if the user already has one let them decide
                    // what to do about it
                    if (existingRegistries.size > 1) {
                        view?.showMultipleDuplicatesDialog(type, existingRegistries)
                    } else {
                        view?.showGenericDuplicateDialog(existingRegistries.first())
                    }
                }
            }
        }
    }

    fun onRegistryTypeChosen(type: RegistryType) {
        startCreateFlow(type)
    }

    /**
     * Handle the user agreeing to remove the given registry
     * @param registry the registry to remove
     */
    fun removeRegistry(registry: RegistrySummary) {
        analyticsManager.track(ManageExistingRegistryEvent(registry))

        // Remove the registry and return it as the result
        registryInteractor.removeRegistry(registry.id).subscribe({
            view?.returnRegistryResult(registry)
        }, {
            // The registry was not removed, so no result is returned
        })

        // Notify super properties of new event date change
        registry.eventDate?.let {
            analyticsManager.updateSuperProperties(listOf(EventDateProperty(it)))
        }
    }

    fun handleBackPress(): Boolean {
        // Back is consumed only when the flow was started with signOutOnBack. In that case the
        // sign-out dialog is shown.
        if (isStarted()) {
            view?.showSignOutDialog()
        }
        return isStarted()
    }

    override fun onClose() {
        if (isSignOutOnClose()) {
            view?.showSignOutDialog()
        } else {
            view?.popCreateFlow()
        }
    }

    fun onFlowClosed() {
        // Sign-out runs before the flow closes, whether or not a view is still attached.
        sessionInteractor.signOut()
        view?.popCreateFlow()
    }

    /**
     * Prompt the User to create a new registry
     * @param type the type of registry to create
     */
    private fun startCreateFlow(type: RegistryType) {
        analyticsManager.track(SelectRegistryTypeEvent(type))
        view?.showConfirmation(type.buildRegistryDetail(), isSignOutOnClose())
    }

    private fun RegistryType.buildRegistryDetail(): RegistryDetail {
        // registrantName is the value from loadRegistries, and it is "" if loadRegistries has not
        // run.
        return RegistryDetailFactory.createRegistryDetail(registrantName, this)
    }
}
