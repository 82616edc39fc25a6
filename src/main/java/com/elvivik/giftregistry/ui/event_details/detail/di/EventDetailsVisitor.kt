/*
 * Declares a factory-created visitor with one visit overload per event detail fragment type;
 * NameEntryFragment creates one and calls visit on itself in createView before it uses its @Inject
 * field.
 */
package com.elvivik.giftregistry.ui.event_details.detail.di

import com.elvivik.giftregistry.ui.event_details.detail.AddressDetailFragment
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantFragment
import com.elvivik.giftregistry.ui.event_details.detail.EventNameFragment
import com.elvivik.giftregistry.ui.event_details.detail.NameEntryFragment
import com.elvivik.giftregistry.ui.event_details.detail.NameFragment

interface EventDetailsVisitor {

    interface Factory {
        fun create(): EventDetailsVisitor
    }

    fun visit(fragment: NameFragment)

    fun visit(fragment: NameEntryFragment)

    fun visit(fragment: EventNameFragment)

    fun visit(fragment: AddressDetailFragment)

    fun visit(fragment: CoRegistrantFragment)
}
