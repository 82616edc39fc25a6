package com.elvivik.giftregistry.extensions

import com.elvivik.gram.model.grws.RegistryItem

fun List<RegistryItem>.getTcins(): List<String> {
    // Keeps input order, one entry per item with a TCIN (external items have none), duplicates included.
    return mapNotNull { it.tcin }.toList()
}
