/*
 * Holds the search error code for a list that was not found.
 */
package com.elvivik.gram.error.grws

object SearchErrorCode {
    const val LIST_NOT_FOUND = "3100"
}
