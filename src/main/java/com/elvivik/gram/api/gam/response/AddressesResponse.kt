/*
 * Holds a list of entries, each wrapping one ProfileAddress.
 */
package com.elvivik.gram.api.gam.response

data class AddressesResponse(val addresses: List<Entry>) {

    data class Entry(val address: ProfileAddress)
}
