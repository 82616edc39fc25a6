/*
 * Room entity for the store_info table, keyed by store_id; the embedded address spreads its fields
 * into columns of the same row.
 */
package com.elvivik.android.locus.data.db.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Embedded
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "store_info")
data class StoreInfoEntity(
        @PrimaryKey @ColumnInfo(name = "store_id")
        var storeId: String = "",
        @ColumnInfo(name = "store_name") var storeName: String = "",
        @Embedded
        var address: AddressEntity = AddressEntity()) {
    /**
     * The address part is printed through AddressEntity's own toString.
     */
    override fun toString(): String {
        return "StoreInfoEntity(storeId=$storeId, storeName=$storeName, address=$address)"
    }
}
