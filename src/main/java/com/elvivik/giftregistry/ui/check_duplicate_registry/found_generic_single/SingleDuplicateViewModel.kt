/*
 * Supplies display values for one registry summary: the registrants' first names joined into a
 * possessive, the title resource of its registry type, and its event date written as month name,
 * day and year.
 */
package com.elvivik.giftregistry.ui.check_duplicate_registry.found_generic_single

import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.Registrant
import com.elvivik.gram.model.grws.RegistrySummary
import org.threeten.bp.format.DateTimeFormatter

class SingleDuplicateViewModel(private val registry: RegistrySummary) {

    companion object SingleDuplicateViewModelFactory {
        private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")
    }

    val details: RegistryType = RegistryType.fromRegistry(registry)

    fun getOwnerNames(): String {
        // For example, registrants Ann and Bob give "Ann & Bob’s".
        return "${registry.registrants.joinToString(separator = " & ", transform = Registrant::firstName)}’s"
    }

    fun getTitleRes(): Int = details.titleRes

    fun getFormattedEventDate(): String =
            dateFormatter.format(registry.eventDate)
}
