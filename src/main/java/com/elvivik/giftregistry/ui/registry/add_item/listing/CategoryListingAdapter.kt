/*
 * Feeds a list of category nodes into a data-binding recycler adapter. Every position uses the one
 * layout resource passed in, and each is bound to a CategoryItemHandler that wraps that node and
 * the click callback.
 */
package com.elvivik.giftregistry.ui.registry.add_item.listing

import android.content.res.Resources

import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.ui.registry.add_item.CategoryItemHandler
import com.elvivik.gram.model.browse.CategoryNode

class CategoryListingAdapter(private val layoutRes: Int,
                             private val clickListener: (CategoryNode) -> Unit) : BindingRecyclerAdapter() {

    var categories: List<CategoryNode> = listOf()
        set(value) {
            // Assigning a new list redraws the whole list, with no diffing against the old one, so
            // callers should replace the list rather than change it in place.
            field = value
            notifyDataSetChanged()
        }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any {
        return buildItem(holder, position, resources)
    }

    fun buildItem(holder: BindingViewHolder,
                  position: Int,
                  resources: Resources?): CategoryItemHandler {
        // A new handler is built on every bind; the holder and resources are not used.
        return CategoryItemHandler(categories[position], clickListener)
    }

    override fun getLayoutId(position: Int): Int {
        return layoutRes
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    // Data binding variable id each item is bound to
    override fun getVariableId(position: Int): Int {
        return 127
    }

}
