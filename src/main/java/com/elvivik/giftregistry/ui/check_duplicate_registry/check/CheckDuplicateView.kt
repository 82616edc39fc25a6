package com.elvivik.giftregistry.ui.check_duplicate_registry.check

/**
 * Lets the presenter close the screen without depending on the fragment type.
 */
interface CheckDuplicateView {

    /**
     * Invoked by the presenter to tell the fragment to dismiss.
     */
    fun dismissView()
}
