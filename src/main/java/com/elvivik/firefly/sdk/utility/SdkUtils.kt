package com.elvivik.firefly.sdk.utility

import android.content.Context

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException

import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Properties
import java.util.Random
import java.util.TimeZone

/**
 * Utility functions used by firefly sdk
 */
object SdkUtils {
    /**
     * A missing asset leaves the properties empty. Errors from load itself are not caught.
     */
    fun loadProperties(context: Context, fileName: String): Properties {
        val properties = Properties()
        var stream: InputStream? = null
        try {
            stream = context.assets?.open(fileName)
        } catch (ignore: Exception) {
            // a missing file leaves the properties empty
        }
        if (stream != null) {
            stream.use { properties.load(it) }
        }
        return properties
    }

    /**
     * Generate new random ID
     */
    fun generateRandomId(): String {
        // The result is smallestId plus a value below idRange, written as uppercase hex without
        // leading zeros.
        val smallestId = 11184840L
        val idRange = 9007199243556120L

        val idLong = Math.abs(Random().nextLong()) % idRange
        val idHex = java.lang.Long.toString(smallestId + idLong, 16).toUpperCase()

        return idHex
    }

    fun formatNow(): String {
        return dateFormat.format(Date())
    }

    /**
     * Created on first use and fixed to UTC, so the trailing 'Z' matches the time shown.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        createDateFormat().also { it.timeZone = TimeZone.getTimeZone("UTC") }
    }

    private fun createDateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    /**
     * Generate new event ID
     */
    fun generateEventId(): String {
        // The hex id is followed directly by decimal epoch milliseconds with no separator.
        val appendedString = generateRandomId() + Calendar.getInstance().timeInMillis
        return appendedString
    }

    /**
     * Safely parses string as Json object
     */
    fun parseJsonObject(jsonString: String): JsonObject {
        return try {
            val gson = GsonBuilder()
                    .serializeNulls()
                    .create()
            // An empty string makes fromJson return null, and input that is malformed or not an
            // object throws. Both cases yield an empty object.
            val parsedObject = gson.fromJson(jsonString, JsonObject::class.java)
            parsedObject ?: JsonObject()
        } catch (e: JsonSyntaxException) {
            JsonObject()
        }
    }

    /**
     * Uses specified time zone to generate current time offset from UTC in minutes
     * @param [tz] the time zone - from TimeZone.getDefault() or TimeZone.getTimeZone(id)
     * @param [date] the date to generate offset
     * @return offset in minutes vs UTC
     */
    fun getOffsetMinutes(tz: TimeZone, date: Date): Int {
        // This includes any DST in effect at that instant.
        val msFromGmt = tz.getOffset(date.time) // milliseconds from GMT
        // Integer division truncates, so -18000000 ms gives -300 and +19800000 ms gives 330.
        return (msFromGmt / (60 * 1000)) // minutes from GMT
    }

    /**
     * Gets the default display name for specified time zone taking into account daylight savings time
     * @param [tz] the time zone - from TimeZone.getDefault() or TimeZone.getTimeZone(id)
     * @return time zone name (such as "EST")
     */
    fun getTimeZoneName(tz: TimeZone): String {
        // This is true only while DST is in effect at the current instant. A style of 0 is
        // TimeZone.SHORT.
        val daylight = tz.inDaylightTime(Date())
        return tz.getDisplayName(daylight, 0, Locale.getDefault()) ?: ""
    }

    /**
     * The id is stored as visitorId, and "" means none exists yet. It is created once with the
     * same range as generateRandomId, and later calls return it unchanged.
     */
    fun getOrCreateSessionId(
        preferences: FireflyPreferences,
        random: Random = Random(),
        defaultLocale: Locale = Locale.getDefault()
    ): String {
        var currentSessionId = preferences.visitorId
        if (currentSessionId == "") {
            val smallestId = 11184840L
            val idRange = 9007199243556120L
            val idLong = Math.abs(random.nextLong()) % idRange
            val idHex = java.lang.Long.toHexString(smallestId + idLong)
                    .toUpperCase(defaultLocale)
            preferences.visitorId = idHex
            currentSessionId = idHex
        }
        return currentSessionId
    }

    /**
     * Stores [value] under [propertyName]. Depending on the existing entry the value is
     * stored either as is or wrapped in an object keyed by its type name.
     */
    fun putJsonProperty(parentObject: JsonObject, propertyName: String, value: Any?) {
        val typedValueObject: JsonElement? = parentObject.get(propertyName)
        // An existing object entry, or a JSON null as the current one, makes the value wrapped by type
        // name, so 5 becomes {"int": 5}. A JsonObject value is still stored unwrapped.
        if (typedValueObject?.isJsonNull == true || parentObject.get(propertyName) is JsonObject) {
            val typedValue = JsonObject()
            when (value) {
                is JsonObject -> parentObject.add(propertyName, value)
                is Array<*> -> {
                    typedValue.add("array", com.google.gson.Gson().toJsonTree(value))
                    parentObject.add(propertyName, typedValue)
                }
                is List<*> -> {
                    typedValue.add("array", com.google.gson.Gson().toJsonTree(value))
                    parentObject.add(propertyName, typedValue)
                }
                is Boolean -> {
                    typedValue.addProperty("boolean", value)
                    parentObject.add(propertyName, typedValue)
                }
                is Float -> {
                    typedValue.addProperty("float", value)
                    parentObject.add(propertyName, typedValue)
                }
                is Long -> {
                    typedValue.addProperty("long", value)
                    parentObject.add(propertyName, typedValue)
                }
                is Int -> {
                    typedValue.addProperty("int", value)
                    parentObject.add(propertyName, typedValue)
                }
                is String -> {
                    typedValue.addProperty("string", value)
                    parentObject.add(propertyName, typedValue)
                }
            }
        } else {
            // A value of any unlisted type, including null, leaves the parent unchanged.
            when (value) {
                is JsonObject -> parentObject.add(propertyName, value)
                is Array<*> -> parentObject.add(propertyName, com.google.gson.Gson().toJsonTree(value))
                is List<*> -> parentObject.add(propertyName, com.google.gson.Gson().toJsonTree(value))
                is Boolean -> parentObject.addProperty(propertyName, value)
                is Float -> parentObject.addProperty(propertyName, value)
                is Long -> parentObject.addProperty(propertyName, value)
                is Int -> parentObject.addProperty(propertyName, value)
                is String -> parentObject.addProperty(propertyName, value)
            }
        }
    }

}
