/*
 * Three states for where the device is relative to a store.
 */
package com.elvivik.giftregistry.data.store

enum class StoreProximity {
    INSIDE,
    OUTSIDE,
    UNAVAILABLE
}
