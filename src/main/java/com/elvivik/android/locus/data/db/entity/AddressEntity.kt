package com.elvivik.android.locus.data.db.entity

import android.arch.persistence.room.ColumnInfo

/**
 * Embedded into StoreInfoEntity, so each field becomes a column of the store_info table; a field
 * without ColumnInfo takes its own name as column name.
 */
data class AddressEntity(

        @ColumnInfo(name = "formatted_address") var formattedAddress: String = "",
        @ColumnInfo(name = "address_line_1") var addressLine1: String = "",
        var city: String = "",
        var county: String? = null,
        var state: String = "",
        @ColumnInfo(name = "postal_code") var postalCode: String = "",
        @ColumnInfo(name = "lat") var latitude: Double = 0.0,
        @ColumnInfo(name = "lng") var longitude: Double = 0.0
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
