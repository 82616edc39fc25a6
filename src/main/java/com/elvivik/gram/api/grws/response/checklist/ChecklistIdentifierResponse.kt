/*
 * Holds the tcin and dpci strings carried as a last updated item's identifiers.
 */
package com.elvivik.gram.api.grws.response.checklist

data class ChecklistIdentifierResponse(val tcin: String, val dpci: String)
