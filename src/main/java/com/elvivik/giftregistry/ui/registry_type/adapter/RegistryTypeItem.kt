/*
 * Holds one registry type row's data for binding and gives out a single reused click listener that
 * passes the row's type to the optional handler, so a null handler makes clicks do nothing.
 */
package com.elvivik.giftregistry.ui.registry_type.adapter

import android.view.View
import com.elvivik.giftregistry.data.model.RegistryType

class RegistryTypeItem(val type: RegistryType,
                       private val clickHandler: ((RegistryType) -> Unit)? = null,
                       val description: String? = null,
                       val created: Boolean = false) {

    private val onClickListener = View.OnClickListener { clickHandler?.invoke(type) }

    fun getOnClickListener() = onClickListener
}
