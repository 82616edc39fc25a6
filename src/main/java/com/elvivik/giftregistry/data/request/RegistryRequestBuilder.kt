/*
 * Builds the CreateRegistryRequest sent when a new registry is created. buildRequest picks a
 * builder by registry type. Each builder makes the primary registrant from the stored registrant
 * plus the entered address, and may add a co-registrant with an invitation. All builders share
 * createRegistryInformation and createEventInformation for the title, visibility and event fields.
 * Profile ID and email come from the guest's memberId and logonId in every case.
 */
package com.elvivik.giftregistry.data.request

import com.elvivik.giftregistry.data.model.NewRegistryParams
import com.elvivik.giftregistry.data.model.RegistryAddress
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.api.grws.request.CreateRegistryRequest
import com.elvivik.gram.model.grws.Registrant
import com.elvivik.gram.model.grws.RegistryDetail
import org.threeten.bp.format.DateTimeFormatter

object RegistryRequestBuilder {
    /**
     * Visibility values chosen by the isListed flag in createRegistryInformation.
     */
    private const val LISTED = "LISTED"
    private const val UNLISTED = "UNLISTED"
    private const val NOT_APPLICABLE = "NA"

    /**
     * Roles for the primary registrant and for the co-registrant of wedding and baby registries.
     */
    private const val ROLE_PRIMARY = "PRIMARY_REG"
    private const val ROLE_COREG = "CO_REG"

    /**
     * WEDDING, BABY and COLLEGE have their own builders; every other type goes to the generic one,
     * and the college builder ignores newRegistryParams.
     */
    fun buildRequest(
        type: RegistryType,
        guest: GuestProfile,
        registry: RegistryDetail,
        address: RegistryAddress,
        isListed: Boolean,
        newRegistryParams: NewRegistryParams
    ): CreateRegistryRequest = when (type) {
        RegistryType.WEDDING -> buildWeddingRequest(guest, registry, address, isListed, newRegistryParams)
        RegistryType.BABY -> buildBabyRequest(guest, registry, address, isListed, newRegistryParams)
        RegistryType.COLLEGE -> buildCollegeRequest(guest, registry, address, isListed)
        else -> buildGenericRequest(guest, registry, address, isListed, newRegistryParams)
    }

    fun buildWeddingRequest(
        guest: GuestProfile,
        registry: RegistryDetail,
        address: RegistryAddress,
        isListed: Boolean,
        newRegistryParams: NewRegistryParams
    ): CreateRegistryRequest {
        // The wedding builder reads registrants[1] with no size check, so a wedding registry must
        // already hold both partners; both are sent as PARTNER.
        val primary = createRegistrant(registry.registrants[0], address, ROLE_PRIMARY, "PARTNER")
        val co_firstName = registry.registrants[1].firstName
        val co_lastName = registry.registrants[1].lastName
        // The partner gets no phone number or shipping address; those come only with the primary.
        val co = CreateRegistryRequest.Registrant(
            recipient_type = "PARTNER",
            first_name = co_firstName,
            last_name = co_lastName,
            phone_number = null,
            shipping_address = null,
            role = ROLE_COREG,
            other_registrant_invite_details = (createInviteDetails(newRegistryParams))
        )

        return CreateRegistryRequest(
            registries = CreateRegistryRequest.CreateRegistryData(
                profile_id = guest.memberId,
                email_address = guest.logonId,
                registry_type = "WEDDING",
                registry_information = createRegistryInformation(registry, isListed),
                event_information = createEventInformation(registry, address),
                recipient_information_list = listOf(primary, co)
            )
        )
    }

    fun buildBabyRequest(
        guest: GuestProfile,
        registry: RegistryDetail,
        address: RegistryAddress,
        isListed: Boolean,
        newRegistryParams: NewRegistryParams
    ): CreateRegistryRequest {
        // The primary parent carries the address and phone number.
        val registrants = mutableListOf(
            createRegistrant(registry.registrants[0], address, ROLE_PRIMARY, "PARENT")
        )

        // A second parent is optional here, unlike in the wedding builder, and is sent as CO_REG
        // without phone or address; later registrants are not sent.
        registry.registrants.takeIf { it.size > 1 }?.let {
            registrants.add(
                CreateRegistryRequest.Registrant(
                    recipient_type = "PARENT",
                    first_name = it[1].firstName,
                    last_name = it[1].lastName,
                    role = ROLE_COREG,
                    other_registrant_invite_details = (createInviteDetails(newRegistryParams))
                )
            )
        }

        return CreateRegistryRequest(
            registries = CreateRegistryRequest.CreateRegistryData(
                profile_id = guest.memberId,
                email_address = guest.logonId,
                registry_type = "BABY",
                registry_information = createRegistryInformation(registry, isListed),
                event_information = createEventInformation(registry, address),
                recipient_information_list = registrants
            )
        )
    }

    fun buildCollegeRequest(
        guest: GuestProfile,
        registry: RegistryDetail,
        address: RegistryAddress,
        isListed: Boolean
    ): CreateRegistryRequest {
        // Only the primary registrant is sent, with the stored school name; no co-registrant or
        // invitation is built.
        val registrants = listOf(
            createRegistrant(
                registrant = registry.registrants[0],
                address = address,
                role = ROLE_PRIMARY,
                school = registry.schoolName
            )
        )

        return CreateRegistryRequest(
            registries = CreateRegistryRequest.CreateRegistryData(
                profile_id = guest.memberId,
                email_address = guest.logonId,
                registry_type = "COLLEGE",
                registry_information = createRegistryInformation(registry, isListed),
                event_information = createEventInformation(registry, address),
                recipient_information_list = registrants
            )
        )
    }

    fun buildGenericRequest(
        guest: GuestProfile,
        registry: RegistryDetail,
        address: RegistryAddress,
        isListed: Boolean,
        newRegistryParams: NewRegistryParams
    ): CreateRegistryRequest {
        // The owner's role is LIST_OWNER and its type falls back to NA; the second registrant, if
        // any, is sent as SOMEONE_ELSE.
        val registrants = mutableListOf(
            createRegistrant(registry.registrants[0], address, "LIST_OWNER")
        )

        registry.registrants.takeIf { it.size > 1 }?.let {
            registrants.add(
                CreateRegistryRequest.Registrant(
                    recipient_type = NOT_APPLICABLE,
                    first_name = it[1].firstName,
                    last_name = it[1].lastName,
                    role = "SOMEONE_ELSE",
                    other_registrant_invite_details = (createInviteDetails(newRegistryParams))
                )
            )
        }

        // Only the generic builder passes the occasion code, and it passes the misc registry name
        // as the occasion's other name.
        return CreateRegistryRequest(
            registries = CreateRegistryRequest.CreateRegistryData(
                profile_id = guest.memberId,
                email_address = guest.logonId,
                registry_type = "GENERIC",
                registry_information = createRegistryInformation(
                    registry = registry,
                    isListed = isListed,
                    occasion = registry.occasion,
                    eventType = registry.miscRegistryName
                ),
                event_information = createEventInformation(registry, address),
                recipient_information_list = registrants
            )
        )
    }

    /**
     * Builds the registrant that carries contact details; wedding and baby pass their own type,
     * and college passes the school. Only the phone number's digits are kept, so a mobile of
     * "(555) 010-0199" is sent as "5550100199".
     */
    private fun createRegistrant(
        registrant: Registrant,
        address: RegistryAddress,
        role: String,
        type: String = NOT_APPLICABLE,
        school: String? = null
    ) = CreateRegistryRequest.Registrant(
        recipient_type = type,
        first_name = registrant.firstName,
        last_name = registrant.lastName,
        // keep only the digits of the phone number
        phone_number = "[^\\d]".toRegex().replace(address.mobile, ""),
        shipping_address = CreateRegistryRequest.Address(
            first_name = address.firstName,
            last_name = address.lastName,
            address_line1 = address.addressLine1,
            address_line2 = address.addressLine2,
            city = address.city,
            state = address.state,
            country = address.country,
            zip_code = address.zipPrefix,
            zip_code2 = address.zipSuffix
        ),
        role = role,
        school_name = school
    )

    /**
     * Occasion code and other name stay null unless given, which only buildGenericRequest does;
     * the title comes from buildRegistryName.
     */
    private fun createRegistryInformation(
        registry: RegistryDetail,
        isListed: Boolean,
        occasion: String? = null,
        eventType: String? = null
    ) = CreateRegistryRequest.RegistryInformation(
        registry_title = buildRegistryName(registry),
        visibility_settings = (if (isListed) LISTED else UNLISTED),
        registry_occasion_code = occasion,
        occasion_other_name = eventType
    )

    /**
     * Each location field uses the registry's value when it is non-empty and the entered address
     * otherwise, so an empty eventCity with address city "Austin" sends "Austin". A missing date
     * becomes an empty string; otherwise it is written as year, month and day joined by dashes.
     */
    private fun createEventInformation(
        registry: RegistryDetail,
        address: RegistryAddress
    ) = CreateRegistryRequest.EventInformation(
        event_date = registry.eventDate?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")).orEmpty(),
        event_city = if (registry.eventCity.isNullOrEmpty()) address.city else registry.eventCity,
        state = if (registry.eventState.isNullOrEmpty()) address.state else registry.eventState,
        country = if (registry.eventCountry.isNullOrEmpty()) address.country else registry.eventCountry
    )

    /**
     * With two or more registrants, the first two first names are joined, so "Ana" and "Ben" give
     * "Ana & Ben’s Registry"; with one registrant, "Ana" gives "Ana’s Registry". Index 0 is read
     * either way, so at least one registrant is needed.
     */
    private fun buildRegistryName(registry: RegistryDetail) = if (registry.registrants.size > 1) {
        val one = registry.registrants[0].firstName
        val two = registry.registrants[1].firstName
        "$one & $two’s Registry"
    } else {
        val one = registry.registrants[0].firstName
        "$one’s Registry"
    }

    /**
     * An invitation is attached only when the user asked to invite a co-registrant and an email is
     * present; otherwise the co-registrant's invite details are sent as null.
     */
    private fun createInviteDetails(params: NewRegistryParams) =
        if (params.inviteCoregistrant && params.coregistrantEmail != null) {
            CreateRegistryRequest.RegistrantInviteDetails(invite_email_address = params.coregistrantEmail)
        } else {
            null
        }
}
