/*
 * Fills a list with one greeting header followed by one row per RegistryType, in enum order.
 * Position 0 is the header and position p shows RegistryType.values()[p - 1], so createItemData,
 * getLayoutId, getVariableId and getItemCount all depend on that one-row offset. Each row gets a
 * created flag and a matching description, set by whether any given registry summary maps to its
 * type. Row clicks reach the supplied listener through RegistryTypeItem.
 */
package com.elvivik.giftregistry.ui.registry_type.adapter

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.RegistrySummary

class RegistryTypeAdapter(private val userName: String?, private val anonymous: Boolean,
                          private val clickListener: (RegistryType) -> Unit,
                          private val registrySummaries: List<RegistrySummary>?) : BindingRecyclerAdapter() {

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any {
        // Example: with four types, position 3 shows values()[2], and the last position, 4, shows
        // values()[3].
        if (position != 0) {
            val type = RegistryType.values()[position - 1]
            val label = resources?.getString(type.labelRes)
            val created = isCreatedOfType(type)
            val description = if (created) {
                resources?.getString(R.string.choose_registry_type_item_description_created, label)
            } else {
                resources?.getString(R.string.choose_registry_type_item_description, label)
            }
            return RegistryTypeItem(type, clickListener, description, created)
        } else {
            // A logged-in user must have a non-null userName because the !! throws otherwise; an
            // anonymous user with a null or blank name gets the default greeting, which has no
            // argument.
            return if (!anonymous) {
                ResourceText(R.string.choose_registry_type_greeting_logged_in, userName!!)
            } else {
                when {
                    userName.isNullOrBlank() -> ResourceText(R.string.choose_registry_type_greeting_default)
                    else -> ResourceText(R.string.choose_registry_type_greeting, userName!!)
                }
            }
        }
    }

    override fun getLayoutId(position: Int): Int {
        return when (position) {
            0 -> R.layout.item_choose_registry_type_header
            else -> R.layout.item_registry_type
        }
    }

    // Data binding variable ids of the header and item layouts
    override fun getVariableId(position: Int): Int {
        return when (position) {
            0 -> 6
            else -> 127
        }
    }

    override fun getItemCount(): Int {
        return RegistryType.values().size + 1
    }

    /**
     * True if at least one summary maps to this type through fromRegistry; a null list means no
     * type counts as created, and duplicate matches do not change the result.
     */
    private fun isCreatedOfType(type: RegistryType): Boolean {
        if (registrySummaries != null) {
            return registrySummaries.filter { RegistryType.fromRegistry(it) == type }.isNotEmpty()
        } else {
            return false
        }
    }

}
