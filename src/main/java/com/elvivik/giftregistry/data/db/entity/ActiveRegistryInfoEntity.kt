/*
 * Room entity for one active registry, keyed by its string id, with an optional type and
 * registrant first name.
 */
package com.elvivik.giftregistry.data.db.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.elvivik.giftregistry.data.model.RegistryType

/**
 * registryType is saved through Converters as the enum name. Both optional columns are indexed.
 */
@Entity(tableName = "active_registry_info")
data class ActiveRegistryInfoEntity(
                        @PrimaryKey val id: String,
                        @ColumnInfo(index = true) val registryType: RegistryType? = null,
                        @ColumnInfo(index = true) val registrantFirstName: String? = null
)
