/*
 * Exposes one registry summary as bindable row values, each computed on first read. Registrants
 * join first names with an ampersand and a possessive suffix, so Ann and Ben become "Ann & Ben’s";
 * date is null when there is no event date.
 */
package com.elvivik.giftregistry.ui.choose_registry.adapter

import android.view.View
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.RegistrySummary
import org.threeten.bp.format.DateTimeFormatter

class RegistryRowItem(private val registry: RegistrySummary, private val clickListener: (RegistrySummary) -> Unit) {

    companion object {
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("MMMM d, yyyy")
    }

    val onClickListener = View.OnClickListener { clickListener(registry) }

    val title by lazy { registryType.titleRes }

    val date by lazy { registry.eventDate?.format(DATE_FORMATTER) }

    val registrants by lazy { registry.registrants.joinToString(" & ", "", "’s") { it.firstName } }

    val registryType by lazy { RegistryType.fromRegistry(registry) }
}
