/*
 * Bundles a Context with the application's name and version.
 */
package com.elvivik.firefly.sdk.utility

import android.content.Context

data class RequiredAnalyticsProtocol(
    val context: Context,
    val applicationName: String,
    val applicationVersion: String
)
