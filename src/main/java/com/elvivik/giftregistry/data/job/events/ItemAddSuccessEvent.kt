/*
 * Item-add success result carrying a list of RegistryItem, the AddItemMethod used, the Screen it
 * came from and qtyToAdd.
 */
package com.elvivik.giftregistry.data.job.events

import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.giftregistry.analytics.Screen

data class ItemAddSuccessEvent(
    val items: List<RegistryItem>,
    val addItemMethod: AddItemMethod,
    val screen: Screen,
    val qtyToAdd: Int
) : ItemAddEvent()
