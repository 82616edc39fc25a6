/*
 * Callbacks the sort presenter uses to list options, mark one as chosen and close the screen.
 */
package com.elvivik.giftregistry.ui.filter.sort

import com.elvivik.gram.model.product.SortOption

interface SortSelectionView {

    fun showOptions(options: List<SortOption>)
    fun showSelection(option: SortOption)
    fun close()
}
