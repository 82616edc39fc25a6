/*
 * Actions the add-item presenter asks its screen to take.
 */
package com.elvivik.giftregistry.ui.add

import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail

interface AddItemView {
    fun showSignInRequired()
    fun showAddItemForm(product: ProductDetail, screen: Screen, method: AddItemMethod)
}
