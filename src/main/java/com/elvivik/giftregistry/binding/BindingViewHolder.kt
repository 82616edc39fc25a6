package com.elvivik.giftregistry.binding

import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView

/**
 * View holder that is data binding aware.
 */
class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Bind the specified value to the specified variable id. Works to update bindings without
     * re-inflating the view.
     */
    fun bindVariable(variableId: Int, value: Any?) {
        // Reuses the existing views by changing only the bound variable, so the holder can be
        // rebound without inflating again.
        binding.setVariable(variableId, value)
        binding.executePendingBindings()
    }
}
