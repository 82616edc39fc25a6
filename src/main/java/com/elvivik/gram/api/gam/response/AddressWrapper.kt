/*
 * Holds a single Address under the address field.
 */
package com.elvivik.gram.api.gam.response

data class AddressWrapper(val address: Address)
