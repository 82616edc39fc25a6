/*
 * Pairs a category node with an optional callback; clicking passes the node to the callback, or
 * does nothing when the callback is null.
 */
package com.elvivik.giftregistry.ui.registry.add_item

import android.view.View

import com.elvivik.gram.model.browse.CategoryNode

class CategoryItemHandler(
    val categoryNode: CategoryNode,
    private val callback: ((CategoryNode) -> Unit)?
) {
    val clickListener = object: View.OnClickListener {
        override fun onClick(view: View?) {
            callback?.invoke(categoryNode)
        }
    }
}
