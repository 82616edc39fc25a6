/*
 * Turns a list of facet groups into filter-group rows, building one FilterGroupItem per position
 * according to the type each group maps to. Setting any of the three properties (groups, selected
 * facet ids, selected category) triggers a full rebind, so callers can push them in any order and
 * each row reflects the latest combination.
 */
package com.elvivik.giftregistry.ui.filter.overview

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.data.model.SortType
import com.elvivik.giftregistry.mapping.toFacetType
import com.elvivik.gram.model.product.Facet
import com.elvivik.gram.model.product.FacetGroup

class FilterGroupAdapter(
    private val groupClickListener: (FacetGroup) -> Unit, private val clearListener: (FacetGroup) -> Unit
) : BindingRecyclerAdapter() {

    /**
     * Setting this replaces the rows and redraws every one, because the item count comes straight
     * from this list.
     */
    var groups: List<FacetGroup> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var selectedFacetIds: Set<String> = emptySet()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var selectedCategory: Facet? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = groups.size
    override fun getVariableId(position: Int) = 127
    override fun getLayoutId(position: Int) = R.layout.item_filter_group

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any {
        val item = groups[position]
        // The `when` is used as a value with no `else`, so it has to cover every SortType. Adding
        // a SortType value means adding a branch here.
        return when (item.toFacetType()) {
            SortType.BASIC -> FilterGroupItem.BasicFilterGroup(
                item, selectedFacetIds, groupClickListener, clearListener
            )
            SortType.RATING -> FilterGroupItem.RatingFilterGroup(
                item, selectedFacetIds, groupClickListener, clearListener
            )
            // Category rows get the single selected category rather than the facet id set, so
            // selected ids have no effect on them.
            SortType.CATEGORY -> FilterGroupItem.CategoryFilterGroup(
                item, selectedCategory, groupClickListener, clearListener
            )
        }
    }
}
