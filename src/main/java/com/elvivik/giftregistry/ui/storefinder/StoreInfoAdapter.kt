/*
 * Lists stores in a RecyclerView through the data-binding adapter base, one StoreInfoRowViewModel
 * per store. setStoreInfos rebuilds every row with the constructor's click callback and redraws.
 * Binding then hands each position's prebuilt model to the row layout.
 */
package com.elvivik.giftregistry.ui.storefinder

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.gram.model.location.StoreInfo
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder

class StoreInfoAdapter(
        private val rowClickListener: (StoreInfo) -> Unit
) : BindingRecyclerAdapter() {
    private var rows = mutableListOf<StoreInfoRowViewModel>()

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any {
        return getItem(holder, position, resources)
    }

    fun setStoreInfos(storeInfoList: List<StoreInfo>) {
        // Old rows are dropped, so the list mirrors only the latest call instead of growing.
        rows.clear()
        rows.addAll(
                storeInfoList.map {
                    StoreInfoRowViewModel(it, rowClickListener)
                }
        )
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * holder and resources go unused; an index outside rows throws.
     */
    fun getItem(holder: BindingViewHolder, i: Int, resources: Resources?): StoreInfoRowViewModel = rows[i]

    override fun getVariableId(position: Int): Int {
        // data binding variable id of the row item
        return 127
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_store_info_row
    }
}
