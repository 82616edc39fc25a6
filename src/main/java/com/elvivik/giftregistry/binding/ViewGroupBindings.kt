package com.elvivik.giftregistry.binding

import android.databinding.BindingAdapter
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * [ViewGroup] data binding property bindings.
 */
object ViewGroupBindings {

    /**
     * Binds the specified content to [view]. On bindings, all previously added views are
     * removed from [view] and [items] is added as a list of views. Each item is a single entry in
     * the list and will be bound with the specified [layout]. Since previous views are removed,
     * there is no concept of delta changes or updates - only binding and removal.
     */
    @JvmStatic
    @BindingAdapter(value = ["items", "itemLayout"])
    fun <T> bindItems(view: ViewGroup, items: List<T>?, @LayoutRes layout:Int) {
        // Every bind rebuilds all children. A null list leaves the group empty.
        view.removeAllViews()

        items?.let {
            val inflater = LayoutInflater.from(view.context)
            for (item in items) {
                // attachToParent is true, so each inflated view is added to the group in list
                // order. The layout must declare the item variable.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, view, true)
                // 127 is the binding variable id of the bound item
                binding.setVariable(127,  item)
            }
        }
    }
}
