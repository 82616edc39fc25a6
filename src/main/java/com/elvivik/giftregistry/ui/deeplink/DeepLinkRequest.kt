/*
 * A routing result: the target screen and an optional path.
 */
package com.elvivik.giftregistry.ui.deeplink

internal data class DeepLinkRequest(val deepLinkTarget: DeepLinkTarget, var path: String? = null)
