/*
 * Builds the shared Flagship context that each analytics event carries and turns app events into
 * FireflyEvents. start() subscribes to the auth session and the guest load, and keeps the latest
 * session in a field. createFlagship() then reads guest, store and registry state at the moment it
 * is called. buildEvent() passes the event and that root to the mapper chosen by the event's
 * class. Each value is a snapshot taken per call, so a Flagship built before any session arrives
 * carries an empty Gsp.
 */
package com.elvivik.giftregistry.analytics.firefly

import com.elvivik.android.gsp.sdk.AuthSession
import com.elvivik.android.gsp.sdk.GspAuth
import com.elvivik.firefly.apps.Flagship
import com.elvivik.giftregistry.analytics.events.ChangeRegistryVisibilityEvent
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.analytics.events.ItemAddedEvent
import com.elvivik.giftregistry.analytics.events.ItemRemovedFromRegistryEvent
import com.elvivik.giftregistry.analytics.events.ManageExistingRegistryEvent
import com.elvivik.giftregistry.analytics.events.ProductDetailScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.SaveEditItemChangesEvent
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.ViewChecklistButtonEvent
import com.elvivik.giftregistry.analytics.events.ViewChecklistEvent
import com.elvivik.giftregistry.analytics.events.ViewGiftGuideEvent
import com.elvivik.giftregistry.analytics.events.ViewRegistryButtonEvent
import com.elvivik.giftregistry.analytics.firefly.mappers.ChecklistNodes
import com.elvivik.giftregistry.analytics.firefly.mappers.EditItemNodes
import com.elvivik.giftregistry.analytics.firefly.mappers.GiftGuideNodes
import com.elvivik.giftregistry.analytics.firefly.mappers.GiftGuideRegistryNodes
import com.elvivik.giftregistry.analytics.firefly.mappers.HomeNodes
import com.elvivik.giftregistry.analytics.firefly.mappers.ItemEditNodes
import com.elvivik.giftregistry.analytics.firefly.mappers.ProductNodes
import com.elvivik.giftregistry.analytics.firefly.mappers.RegistryNodes
import com.elvivik.giftregistry.analytics.firefly.mappers.RegistrySelectNodes
import com.elvivik.giftregistry.analytics.firefly.mappers.RegistryUpdateNodes
import com.elvivik.giftregistry.analytics.firefly.mappers.RegistryVisibilityNodes
import com.elvivik.giftregistry.analytics.firefly.mappers.SearchNodes
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.extensions.isAnonymous
import com.elvivik.giftregistry.extensions.plusAssign
import com.elvivik.gram.model.grws.LoggedInRole
import io.reactivex.disposables.CompositeDisposable
import org.threeten.bp.format.DateTimeFormatter

class FireflyManager(
    private val guestProvider: GuestProvider,
    private val storeProvider: StoreStatusProvider,
    private val registryDetailProvider: RegistryDetailStore,
    private val auth: GspAuth) {
    /**
     * Holds the subscriptions made in start() so that stop() can cancel them together.
     */
    private val disposables = CompositeDisposable()

    private var started = false
    /**
     * Latest session from the auth stream. stop() does not reset it, so a session seen before stop
     * keeps feeding createGsp.
     */
    private var accessTokenInfo: AuthSession? = null

    fun start() {
        // Each emission replaces the stored session, so the Gsp block reflects whichever session
        // arrived last.
        disposables += auth.getAccessTokenInfo().subscribe { it -> accessTokenInfo = it }
        // Subscribed with no handlers, so nothing is read from this stream here; the guest is read
        // later through currentGuest().
        disposables += guestProvider.ensureGuestLoaded().subscribe()
        started = true
    }

    fun stop() {
        // clear() disposes the subscriptions but leaves the container usable, so a later start()
        // can add new ones. After dispose(), anything added would be disposed at once.
        disposables.clear()
        started = false
    }

    val isStarted: Boolean
        get() = started

    /**
     * Reads the guest, the in-store flag, the store id and the registry at call time, so a root
     * reflects state only as of this call.
     */
    fun createFlagship(): Flagship {
        return Flagship(
            application = Flagship.Application(trackingVersion = "2.3.0"),
            guest = createGuest(),
            location = Flagship.Location(inStore = storeProvider.isInStore),
            registry = createRegistry()
        )
    }

    /**
     * Returns null when no mapper handles the event's class. Otherwise the mapper pairs its fixed
     * EventKind with the records it builds from the event and the root.
     */
    fun <T : EventData> buildEvent(event: T, root: Flagship): FireflyEvent? {
        return findMapper(event)?.build(event, root)
    }

    private fun createGuest(): Flagship.Guest {
        val currentGuest = guestProvider.currentGuest()
        // Anonymous guests and logged-in guests without a memberId report an empty guid, and
        // isTeamMember is always false.
        return Flagship.Guest(
            loggedInStatus = if (currentGuest.isAnonymous) "not logged in" else "logged in",
            targetGuid = if (!currentGuest.isAnonymous) currentGuest?.guestProfile?.memberId ?: "" else "",
            isTeamMember = false,
            gsp = createGsp(),
            relevantStoreId = storeProvider.storeId.rawStoreId
        )
    }

    /**
     * With no session, because start() has not run or nothing has been emitted yet, a default Gsp
     * is sent.
     */
    private fun createGsp(): Flagship.Guest.Gsp {
        val token = accessTokenInfo
        return if (token != null) {
            Flagship.Guest.Gsp(
                token.assurance(),
                token.clientId(),
                token.guestType(),
                token.isExpired,
                token.lifetime()
            )
        } else {
            Flagship.Guest.Gsp()
        }
    }

    /**
     * Reports at most one registry, the current detail. The type turns the enum name into one
     * capital letter followed by lowercase letters. eventDate is in year-month-day form, or empty
     * when unset.
     */
    private fun createRegistry(): Flagship.Registry {
        val result = registryDetailProvider.getRegistryDetail()
        // A detail whose id is the "NO_ID" marker is treated like a missing one and gives an empty
        // Registry.
        return if (result != null && result.id != "NO_ID") {
            return Flagship.Registry(
                registries = arrayListOf(Flagship.Registries(
                    isPublic = result.visible,
                    hasItems = result.items.isNotEmpty() || result.externalItems.isNotEmpty(),
                    id = result.id,
                    type = RegistryType.fromRegistry(result).name.toLowerCase().capitalize(),
                    role = roleLabel(result.loggedInRole),
                    subChannel = result.subChannelSource,
                    eventDate = result.eventDate?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: ""
                ))
            )
        } else {
            Flagship.Registry()
        }
    }

    /**
     * Only the primary and co-registrant roles get labels; null or any other role gives an empty
     * string, the same mapping OwnershipProperty uses.
     */
    private fun roleLabel(role: LoggedInRole?): String {
        return when (role) {
            LoggedInRole.PRIMARY_REG -> "Registrant"
            LoggedInRole.CO_REG -> "Co-registrant"
            else -> ""
        }
    }

    /**
     * The first matching branch wins, so if an event class extends another listed class, the order
     * decides its mapper. Unlisted classes give null.
     */
    private fun <T : EventData> findMapper(event: T): FireflyEventMapper<T>? {
        return when (event) {
            is ScreenLoadEvent -> RegistryNodes
            is ViewGiftGuideEvent -> SearchNodes
            is ItemAddedEvent -> ItemEditNodes
            is SaveEditItemChangesEvent -> EditItemNodes
            is ViewRegistryButtonEvent -> GiftGuideRegistryNodes
            is ViewChecklistButtonEvent -> GiftGuideNodes
            is ItemRemovedFromRegistryEvent -> RegistryUpdateNodes
            is ProductDetailScreenLoadEvent -> ProductNodes
            is ManageExistingRegistryEvent -> RegistrySelectNodes
            is ViewChecklistEvent -> ChecklistNodes
            is ChangeRegistryVisibilityEvent -> RegistryVisibilityNodes
            is HomeCardTappedEvent -> HomeNodes
            else -> null
        } as FireflyEventMapper<T>?
    }
}
