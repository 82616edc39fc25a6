/*
 * Makes the first grid cell span every column and each later cell one; with 3 columns, position 0
 * spans 3.
 */
package com.elvivik.giftregistry.ui.registry_type

import android.support.v7.widget.GridLayoutManager

class SpanSizeLookup(private val columnCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) =
            when (position) {
                0 -> columnCount
                else -> 1
            }
}
