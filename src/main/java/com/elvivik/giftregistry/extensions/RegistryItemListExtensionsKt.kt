package com.elvivik.giftregistry.extensions

import com.elvivik.gram.model.grws.RegistryItem

fun List<RegistryItem>.getTcins(): List<String> {
    // Keeps input order, one entry per item, duplicates included.
    return map { it.tcin!! }.toList()
}
