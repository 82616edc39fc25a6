/*
 * Feeds a spinner every whole number from minValue to maxValue without storing them, mapping list
 * positions to values by offsetting with minValue.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.elvivik.GuestRegistry.R

class QuantityAdapter(context: Context, private val layoutResource: Int) : ArrayAdapter<Int>(context, android.R.layout.simple_spinner_dropdown_item) {

    var minValue = 0
    var maxValue = 0

    override fun getItem(position: Int) = valueAt(position)
    override fun getPosition(value: Int?) = positionOfValue(value)

    override fun getView(position: Int, cv: View?, parent: ViewGroup): View {
        // Reuses a recycled view; the layout must contain a TextView with id quantity.
        val view = cv ?: LayoutInflater.from(context).inflate(layoutResource, parent, false)
        val qtyView = view.findViewById<View>(R.id.quantity) as TextView
        qtyView.text = "${valueAt(position)}"
        return view
    }

    /**
     * Inclusive range: min 1 and max 5 give 5 rows, and position 0 shows 1.
     */
    override fun getCount() = maxValue - minValue + 1
    private fun valueAt(position: Int) = position + minValue
    /**
     * A null value maps to position -1.
     */
    private fun positionOfValue(value: Int?) = if (value != null) value - minValue else -1
}
