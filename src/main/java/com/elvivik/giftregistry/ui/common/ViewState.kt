package com.elvivik.giftregistry.ui.common

/**
 * Each state turns on exactly one visibility flag, and all others stay false.
 */
enum class ViewState(val loadingVisible: Boolean = false,
                     val emptyVisible: Boolean = false,
                     val contentVisible: Boolean = false,
                     val networkErrorVisible: Boolean = false) {
    LOADING(loadingVisible = true),
    LOADED(contentVisible = true),
    EMPTY(emptyVisible = true),
    NETWORK_ERROR(networkErrorVisible = true)
}
