package com.elvivik.gram.model.gam

/**
 * The values are one-letter codes, not readable names, so any stored or compared letter must stay
 * as shown.
 */
object GuestType {
    /**
     * User is registered.
     */
    const val REGISTERED = "R"

    /**
     * User is remembered.
     */
    const val REMEMBERED = "P"

    /**
     * User is anonymous, has not logged in.
     */
    const val ANONYMOUS = "G"
}
