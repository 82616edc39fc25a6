/*
 * Each of the four view states turns on exactly one visibility flag and leaves the other three
 * false by default.
 */
package com.elvivik.giftregistry.ui.common

/**
 * JvmName gives Java callers isLoadingVisible-style getters.
 */
enum class ViewState(@get:JvmName("isLoadingVisible") val loadingVisible: Boolean = false,
                     @get:JvmName("isEmptyVisible") val emptyVisible: Boolean = false,
                     @get:JvmName("isContentVisible") val contentVisible: Boolean = false,
                     @get:JvmName("isNetworkErrorVisible") val networkErrorVisible: Boolean = false) {
    LOADING(loadingVisible = true),
    LOADED(contentVisible = true),
    EMPTY(emptyVisible = true),
    NETWORK_ERROR(networkErrorVisible = true)
}
