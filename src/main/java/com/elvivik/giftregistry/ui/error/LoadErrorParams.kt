/*
 * Holds an optional title and message, a retry flag that defaults to true, and the retry action.
 */
package com.elvivik.giftregistry.ui.error

import com.elvivik.giftregistry.binding.ResourceText

class LoadErrorParams(
        val title: ResourceText? = null,
        val message: ResourceText? = null,
        val showRetry: Boolean = true,
        val retryListener: () -> Unit)
