package com.elvivik.giftregistry.ui.filter

/**
 * Interface for communicating events made within the filter drawer.
 */
interface FilterDrawerCallback {
    /**
     * Returns true when the drawer handled the back press itself.
     */
    fun consumeBackPress(): Boolean

    fun dismissDrawer()
}
