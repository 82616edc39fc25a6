/*
 * Room type converters that store RegistryType columns as the constant's name and ZonedDateTime
 * columns as epoch milliseconds, with null passed through both ways.
 */
package com.elvivik.giftregistry.data.db

import android.arch.persistence.room.TypeConverter
import com.elvivik.giftregistry.data.model.RegistryType
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class Converters {

    @TypeConverter
    fun toRegistryType(value: String?): RegistryType? {
        // valueOf throws IllegalArgumentException if a stored name matches no current constant, so
        // renaming a RegistryType constant breaks rows that are already saved.
        return value?.let {  RegistryType.valueOf(it) }
    }

    @TypeConverter
    fun fromRegistryType(value: RegistryType?) : String? {
        return value?.name
    }

    @TypeConverter
    fun toDateTime(value: Long?): ZonedDateTime? {
        // Only the instant is stored, so the original zone is lost and values are read back in the
        // device's current default zone.
        return value?.let { ZonedDateTime.ofInstant(Instant.ofEpochMilli(value), ZoneId.systemDefault()) }
    }

    @TypeConverter
    fun fromDateTime(value: ZonedDateTime?): Long? {
        return value?.let { value.toInstant().toEpochMilli() }
    }
}
