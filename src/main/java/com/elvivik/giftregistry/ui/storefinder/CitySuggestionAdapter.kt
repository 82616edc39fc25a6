/*
 * Shows city suggestion strings in a RecyclerView through the data-binding adapter base. setCities
 * replaces the whole list and redraws it. Each row binds a SuggestionViewModel that wraps the city
 * and the constructor's click callback.
 */
package com.elvivik.giftregistry.ui.storefinder

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder

class CitySuggestionAdapter(
        private val clickListener: (String) -> Unit
) : BindingRecyclerAdapter() {

    //region private properties
    private var cities: List<String> = emptyList()
    //endregion

    fun setCities(value:List<String>) {
        cities = value
        notifyDataSetChanged()
    }

    fun getItem(holder: BindingViewHolder, i: Int, resources: Resources?): SuggestionViewModel {
        // A fresh row model is built on every bind rather than cached; holder and resources go
        // unused.
        return SuggestionViewModel(cities[i], clickListener)
    }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any {
        return this.getItem(holder, position, resources)
    }

    override fun getItemCount(): Int {
        return cities.size
    }

    override fun getVariableId(position: Int): Int {
        // data binding variable id of the row item
        return 127
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_store_city_suggestion_row
    }
}
