/*
 * Greets the user on the home feed according to the hour. While attached it subscribes to registry
 * details, and for each emission it builds a morning, afternoon or evening GreetingMessage and
 * pushes it to layout variable 127. Detach disposes and clears the subscription.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.gram.model.grws.RegistryDetail
import io.reactivex.disposables.Disposable
import org.threeten.bp.LocalTime

/**
 * The presenter for the Greeting card. This is used to greet the user
 * according to the time of day.
 */
class GreetingCardPresenter : FeedCardHost() {

    // region dependencies

    lateinit var registryDetailProvider: RegistryDetailStore

    lateinit var guestProvider: GuestProvider

    // endregion

    // region listeners

    private var disposable: Disposable? = null

    // endregion

    override fun onAttach() {
        super.onAttach()

        disposable = registryDetailProvider.observeRegistryDetail().subscribe {
            showGreeting(it)
        }
    }

    override fun onDetach() {
        super.onDetach()

        disposable?.dispose()
        disposable = null
    }

    private fun showGreeting(registry: RegistryDetail) {
        // The current guest's first name wins. Otherwise the first registrant's first name is
        // used.
        val guestName = guestProvider.currentGuest()?.guestProfile?.firstName
                ?: registry.registrants[0].firstName

        val now = LocalTime.now().hour

        // Hours 0–11 give morning and 12–16 give afternoon. Every other hour, 17 to 23, falls to
        // evening, so 16:59 is afternoon and 17:00 is evening. The hour is read only when an
        // emission arrives.
        val greeting = when {
            now in MORNING_HOURS -> GreetingMessage.MorningGreeting(guestName, registry.eventDate)
            now in AFTERNOON_HOURS -> GreetingMessage.AfternoonGreeting(guestName, registry.eventDate)
            else -> GreetingMessage.EveningGreeting(guestName, registry.eventDate)
        }

        updateLayoutVariable(127, greeting)
    }

    companion object {
        private val MORNING_HOURS = (0..11)
        private val AFTERNOON_HOURS = (12..16)
    }
}
