package com.elvivik.android.locus.data.db.entity

/**
 * Embedded into StoreInfoEntity, so each field becomes a column of the stores table; renaming one
 * renames that column.
 */
data class AddressEntity(

        var formattedAddress: String = "",
        var addressLine1: String = "",
        var city: String = "",
        var county: String? = null,
        var state: String = "",
        var postalCode: String = "",
        var latitude: Double = 0.0,
        var longitude: Double = 0.0
) {
    /**
     * Lists every field; county may print as null.
     */
    override fun toString(): String {
        return "StoreAddress(formattedAddress=$formattedAddress, " +
                "addressLine1=$addressLine1, city=$city, county=$county, state=$state, " +
                "postalCode=$postalCode, latitude=$latitude, longitude=$longitude)"
    }
}
