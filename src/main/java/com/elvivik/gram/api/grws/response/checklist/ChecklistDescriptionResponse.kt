/*
 * Pairs a store description with an online description, both non-null strings.
 */
package com.elvivik.gram.api.grws.response.checklist

data class ChecklistDescriptionResponse(val store_description: String, val online_description: String)
