/*
 * Wraps exactly one ChecklistResponse in the registries field, which holds a single object rather
 * than a list.
 */
package com.elvivik.gram.api.grws.response.checklist

data class ChecklistResponseWrapper(
    val registries: ChecklistResponse
)
