/*
 * Backs the registry list with a header row, one row per registry summary, and a final create-new
 * row. Each position maps to a layout, a binding variable id and an item object through the same
 * three-way when, and clicks go to the two lambdas passed in.
 */
package com.elvivik.giftregistry.ui.choose_registry.adapter

import android.content.res.Resources
import android.support.annotation.LayoutRes
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.model.grws.RegistrySummary

class ChooseRegistryAdapter(
    private val registryClick: (RegistrySummary) -> Unit,
    private val newClick: () -> Unit
) : BindingRecyclerAdapter() {

    var guestProfile: GuestProfile? = null
        set(value) {
            field = value
            // Only the header shows profile data, so only position 0 is refreshed.
            notifyItemChanged(0)
        }

    var registries: List<RegistrySummary> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Two extra positions surround the rows: with 3 registries there are 5 items, 0 is the header,
     * 1 to 3 read registries[position - 1], and 4 is create-new; with none, position 1 is
     * create-new.
     */
    override fun getItemCount() = registries.size + 2

    // data binding variable ids for header, create-new and row items
    override fun getVariableId(position: Int): Int {
        return when (position) {
            0                      -> 6
            registries.size + 1    -> 97
            else                   -> 127
        }
    }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any {
        return when (position) {
            0                   -> ResourceText(R.string.choose_registry_greeting, guestProfile?.firstName ?: "")
            registries.size + 1 -> View.OnClickListener { newClick() }
            else                -> RegistryRowItem(registries[position - 1], registryClick)
        }
    }

    @LayoutRes
    override fun getLayoutId(position: Int): Int {
        return when (position) {
            0                   -> R.layout.item_choose_registry_header
            registries.size + 1 -> R.layout.item_choose_registry_create_new
            else                -> R.layout.item_choose_registry_row
        }
    }
}
