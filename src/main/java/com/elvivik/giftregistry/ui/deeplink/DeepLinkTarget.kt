/*
 * The screens a deep link can lead to.
 */
package com.elvivik.giftregistry.ui.deeplink

internal enum class DeepLinkTarget {
    ON_BOARDING, HOME
}
