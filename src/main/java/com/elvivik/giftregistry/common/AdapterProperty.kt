/*
 * Property delegate for RecyclerView adapters that asks the owning adapter for a full refresh when
 * a new value differs from the old one.
 */
package com.elvivik.giftregistry.common

import android.support.v7.widget.RecyclerView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**************************************************************************************************
 * @brief Property delegate that refreshes its adapter whenever the value changes.
 *************************************************************************************************/
class AdapterProperty<T>(initialValue: T) : ReadWriteProperty<RecyclerView.Adapter<*>, T> {
    private var value = initialValue
    override operator fun getValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>): T {
        return value
    }

    override operator fun setValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>, value: T) {
        // Compares by equals, so assigning an equal value (or the same list) triggers no refresh.
        if (this.value != value) {
            thisRef.notifyDataSetChanged()
        }
        // Stored even when equal, so the delegate then holds the newly given instance.
        this.value = value
    }
}
