package com.elvivik.giftregistry.ui.create

/**
 * A screen of the create flow, which can close the whole flow.
 */
interface CreateFlowView {
    fun popCreateFlow()
}
