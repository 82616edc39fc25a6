package com.elvivik.giftregistry.ui.common

import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail
import com.elvivik.giftregistry.mapping.isCollectionParent

interface AddItemProvider {
    fun getAddItemListener(): AddItemListener?

    fun onAddItemRequested(productDetail: ProductDetail, addItemMethod: AddItemMethod) {
        // Collection parents go to onAddEligible and everything else to onAddIneligible. Nothing
        // happens while getAddItemListener() returns null.
        if(productDetail.isCollectionParent) {
            getAddItemListener()?.onAddEligible(productDetail.tcin, addItemMethod)
        } else {
            getAddItemListener()?.onAddIneligible(productDetail.tcin, addItemMethod)
        }
    }
}
