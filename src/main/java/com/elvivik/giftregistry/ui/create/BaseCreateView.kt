package com.elvivik.giftregistry.ui.create

/**
 * A create-flow screen that opens the next step of the flow.
 */
interface BaseCreateView : CreateFlowView {
    fun bindViewModel(model: CreateNameModel)

    fun openCreateHelp()

    fun openChooseRegistry(name: String?)
}
