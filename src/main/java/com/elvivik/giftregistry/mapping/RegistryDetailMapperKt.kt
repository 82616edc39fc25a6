/*
 * Checks a registry for an item with a given tcin, and whether RegistryType.fromRegistry
 * classifies it as wedding, baby or college.
 */
package com.elvivik.giftregistry.mapping

import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.giftregistry.data.model.RegistryType

@JvmName("containsTcin")
fun RegistryDetail.containsTcin(tcin: String?): Boolean =
    items.any { it.tcin == tcin }

val RegistryDetail.isWeddingBabyOrCollege: Boolean
    get() = when (RegistryType.fromRegistry(this)) {
        RegistryType.WEDDING, RegistryType.BABY, RegistryType.COLLEGE -> true
        else -> false
    }
