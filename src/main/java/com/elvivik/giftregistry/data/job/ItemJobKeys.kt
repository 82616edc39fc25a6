package com.elvivik.giftregistry.data.job

import com.elvivik.gram.model.grws.RegistryItem

/**
 * Builds the key under which jobs for the same registry item are grouped.
 */
object ItemJobKeys {

    /**
     * Returns the TCIN of [item], or its item sequence ID when there is no TCIN.
     */
    fun keyFor(item: RegistryItem): String = item.tcin ?: item.itemSequenceId.toString()
}
