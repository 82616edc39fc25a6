package com.elvivik.giftregistry.ui.common

import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.giftregistry.mapping.isCollectionParent

interface AddItemProvider {
    val addItemListener: AddItemListener?

    fun dispatchAddItem(productDetail: ProductDetail, addItemMethod: AddItemMethod) {
        // Collection parents go to onAddEligible and everything else to onAddIneligible. Nothing
        // happens while addItemListener is null.
        if(productDetail.isCollectionParent) {
            addItemListener?.onAddEligible(productDetail.tcin, addItemMethod)
        } else {
            addItemListener?.onAddIneligible(productDetail.tcin, addItemMethod)
        }
    }
}
