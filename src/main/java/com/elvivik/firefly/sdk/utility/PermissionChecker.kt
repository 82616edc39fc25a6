/*
 * Wraps ContextCompat.checkSelfPermission, returning PERMISSION_GRANTED or PERMISSION_DENIED for
 * the named permission.
 */
package com.elvivik.firefly.sdk.utility

import android.content.Context
import android.support.v4.content.ContextCompat

class PermissionChecker {
    fun checkPermission(context: Context, name: String): Int {
        return ContextCompat.checkSelfPermission(context, name)
    }
}
