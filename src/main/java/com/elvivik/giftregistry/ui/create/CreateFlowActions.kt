package com.elvivik.giftregistry.ui.create

/**
 * Toolbar actions of a create-flow screen: close the flow, or go back one step.
 */
interface CreateFlowActions {
    fun onClose()

    fun onBack()
}
