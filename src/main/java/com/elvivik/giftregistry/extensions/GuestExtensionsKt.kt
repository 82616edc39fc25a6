/*
 * Counts both null and the shared anonymous guest instance as anonymous.
 */
package com.elvivik.giftregistry.extensions

import com.elvivik.giftregistry.data.guest.AnonymousGuest
import com.elvivik.giftregistry.data.guest.Guest

val Guest?.isAnonymous: Boolean
    get() = this == null || this == AnonymousGuest.INSTANCE
