package com.elvivik.firefly.sdk.utility

import android.content.Context
import java.util.Date
import java.util.Random
import java.util.TimeZone

/**
 * Helper and formatter class for generating strings
 */
@Suppress("TooManyFunctions")
object InfoFormatter {
    /**
     * Returns a string representation of a default session key
     *
     * @return String - returns default session ID
     *
     */
    val defaultSessionKey: String
        get() = SdkUtils.generateEventId()

    /**
     * Generates a combination of prefix & session ID
     *
     * @return String
     *
     */
    fun qualifySession(
        session: String,
        utilities: SdkUtils = SdkUtils
    ): String {
        val prefix = getUtilitiesPrefix(utilities)
        // The result is the utilities prefix, a dot, then the session. The prefix is read on every
        // call, so the same session can qualify differently over time.
        return "$prefix.$session"
    }

    /**
     * Returns the identifier provided by the utilities
     *
     * @return String
     *
     */
    fun getUtilitiesId(utilities: SdkUtils = SdkUtils): String {
        return utilities.generateRandomId()
    }

    /**
     * Returns the prefix used to qualify a session
     *
     * @return String
     *
     */
    fun getUtilitiesPrefix(utilities: SdkUtils = SdkUtils): String {
        return utilities.formatNow()
    }

    /**
     * Format OS timezone name
     *
     * @param [utilities] System dependencies passed through for formatting and validation
     *
     * @param [timeZone] The timezone to format
     *
     * @return String
     *
     */
    fun formatTimestamp(utilities: SdkUtils = SdkUtils, timeZone: TimeZone = TimeZone.getDefault()): String {
        // Only the zone name is produced here; no date or time is involved.
        return utilities.getTimeZoneName(timeZone)
    }

    /**
     * Calculates offset from UTC time in minutes
     *
     * @param [utilities] System dependencies passed through for formatting and validation
     *
     * @param [timeZone] The timezone to calculate with
     *
     * @param [date] The time information used to calculate the offset
     */
    fun getTimeOffset(utilities: SdkUtils = SdkUtils, timeZone: TimeZone = TimeZone.getDefault(), date: Date = Date()): Int {
        // The date matters because daylight saving can change the offset of the same zone.
        return utilities.getOffsetMinutes(timeZone, date)
    }

    fun getDeviceAdvertisementId(preferences: FireflyPreferences, device: DeviceInfo = DeviceInfo): String {
        return device.getAdvertisementId(preferences)
    }

    fun getPlatform(device: DeviceInfo = DeviceInfo): String {
        return device.getPlatformName()
    }

    fun getBuildDisplay(device: DeviceInfo = DeviceInfo): String {
        return device.getBuildDisplay()
    }

    fun getOsVersion(device: DeviceInfo = DeviceInfo): String {
        return device.getOsVersion()
    }

    fun getManufacturerModel(device: DeviceInfo = DeviceInfo): String {
        // Manufacturer and model are joined with a colon; missing values become empty, so both
        // missing gives just ":".
        return String.format("%s:%s", device.getManufacturer(), device.getModel())
    }

    fun getScreenSize(context: Context, device: DeviceInfo = DeviceInfo): String {
        val displayInfo = device.getDisplayInfo(context)
        // This is the real pixel size, for example "1080 x 1920". It is "0 x 0" when no window
        // service is available.
        return String.format("%s x %s", displayInfo.width, displayInfo.height)
    }

    fun getLocaleString(device: DeviceInfo = DeviceInfo): String {
        return device.getLocaleString()
    }

    /**
     * Returns isBluetoothEnabled
     *
     * @return bluetooth enabled status
     */
    fun isBluetoothEnabled(device: DeviceInfo = DeviceInfo): Boolean {
        return device.isBluetoothEnabled()
    }

    /**
     * Returns hasCameraPermission
     *
     * @param [context] - app context
     *
     * @return status of permission
     */
    fun hasCameraPermission(context: Context, device: DeviceInfo = DeviceInfo): Boolean {
        return device.hasCameraPermission(context)
    }

    /**
     * Returns Fine/Coarse Permission
     *
     * @param [context] - app context
     *
     * @return status of permission
     */
    fun getLocationAccuracy(context: Context, device: DeviceInfo = DeviceInfo): String {
        // Fine is checked first, so it wins when both permissions are granted; with neither
        // granted the result is "disabled".
        return if (device.hasFineLocationPermission(context)) "fine"
            else if (device.hasCoarseLocationPermission(context)) "coarse"
            else "disabled"
    }

    /**
     * Returns isLocationEnabled
     *
     * @return location enabled status
     */
    fun isLocationEnabled(context: Context, device: DeviceInfo = DeviceInfo): Boolean {
        return device.isLocationEnabled(context)
    }

    /**
     * Returns Orientation of the Device
     *
     * @return Orientation of the Device
     */
    fun getOrientationName(context: Context, device: DeviceInfo = DeviceInfo): String {
        return device.getOrientationName(context)
    }

    /**
     * Returns FormFactor of the Device
     *
     * @return FormFactor of the Device
     */
    fun getFormFactor(context: Context, device: DeviceInfo = DeviceInfo): String {
        return device.getFormFactor(context)
    }

    fun getInstalledKnownApps(context: Context, device: DeviceInfo = DeviceInfo): ArrayList<String> {
        return device.getInstalledKnownApps(context)
    }

    /**
     * Returns a string representation of session ID
     *
     * @param [preferences] Firefly preferences
     *
     * @param [utilities] System dependencies passed through for formatting and validation
     *
     * @return String - New Session ID
     */
    fun generateSessionId(
        preferences: FireflyPreferences,
        utilities: SdkUtils = SdkUtils,
        random: Random = Random()
    ): String {
        // The random source is only passed through; utilities decides whether a stored id is
        // reused.
        return utilities.getOrCreateSessionId(preferences, random)
    }

    /**
     * Each of these tracking functions reads one stored value through trackingState. The accessor
     * called, not this function's name, defines what is returned.
     */
    fun getTrackingCount(preferences: FireflyPreferences, trackingState: PreferenceAccessor = PreferenceAccessor): Int {
        return trackingState.getAppLaunchCount(preferences)
    }

    fun getTrackingIdentifier(preferences: FireflyPreferences, trackingState: PreferenceAccessor = PreferenceAccessor): String {
        return trackingState.getAppVisibility(preferences)
    }

    fun getTrackingToken(preferences: FireflyPreferences, trackingState: PreferenceAccessor = PreferenceAccessor): String {
        return trackingState.getPreviousPageName(preferences)
    }

    fun getTrackingStatus(preferences: FireflyPreferences, trackingState: PreferenceAccessor = PreferenceAccessor): String {
        return trackingState.getPreviousPageType(preferences)
    }

    fun getTrackingOwner(preferences: FireflyPreferences, trackingState: PreferenceAccessor = PreferenceAccessor): String {
        return trackingState.getPreviousSearchTerm(preferences)
    }

    fun getTrackingCounter(preferences: FireflyPreferences, trackingState: PreferenceAccessor = PreferenceAccessor): Int {
        return trackingState.getSessionHit(preferences)
    }

    fun isTrackingEnabled(preferences: FireflyPreferences, trackingState: PreferenceAccessor = PreferenceAccessor): Boolean {
        return trackingState.isFirstLaunch(preferences)
    }
}
