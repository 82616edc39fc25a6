/*
 * Binds one ThumbnailItem per URL into the thumbnail strip and tracks which thumbnail is
 * highlighted. Clicks are forwarded by position through onItemClick. The highlight is applied as
 * the item view's activated state on each bind, with selection starting at index 0.
 */
package com.elvivik.giftregistry.ui.images

import android.content.res.Resources
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.ImageBaseBinding

class ThumbnailAdapter(private val imageUrls: List<String>) : BindingRecyclerAdapter() {

    private var selectedIndex = 0

    var onItemClick: ((Int) -> Unit)? = null

    fun getSelectedIndex() = selectedIndex

    fun setSelectedIndex(index: Int) {
        val oldSelection = selectedIndex
        selectedIndex = index
        // Both rows are refreshed so the highlight moves. Going from 0 to 3 rebinds rows 0 and 3,
        // and the same index notifies one row twice.
        notifyItemChanged(oldSelection)
        notifyItemChanged(index)
    }

    @Suppress("UNUSED_PARAMETER")
    fun createItem(holder: BindingViewHolder, position: Int, resources: Resources?): ThumbnailItem {
        // The description gets a 1-based position and the total, so the third of five images
        // passes 3 and 5.
        return ThumbnailItem(
            url = imageUrls[position],
            description = ResourceText(R.string.pdp_image_thumbnail_description, position + 1, imageUrls.size),
            onClick = { onItemClick?.invoke(position) }
        )
    }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources) =
        createItem(holder, position, resources)

    override fun getItemCount() = imageUrls.size

    // generated data binding variable id
    override fun getVariableId(position: Int) = 127

    override fun getLayoutId(position: Int) = R.layout.item_image_carousel_thumbnail

    /**
     * True only when the holder has no item yet or shows a different URL.
     */
    override fun shouldBindItem(holder: BindingViewHolder, position: Int) = (holder.binding as ImageBaseBinding).item?.url != imageUrls[position]

    override fun onBindItemData(holder: BindingViewHolder, position: Int, data: Any) {
        holder.itemView.isActivated = selectedIndex == position
    }
}
