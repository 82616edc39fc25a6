package com.elvivik.firefly.sdk.utility

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.Configuration
import android.location.LocationManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.elvivik.firefly.sdk.service.AdvertisementIdBroadcastReceiver
import java.util.Date
import java.util.Locale

@Suppress("TooManyFunctions")
object DeviceInfo {
    /**
     * Return the os variant of the device
     */
    fun getPlatformName(): String {
        return "Android"
    }

    /**
     * Grabs the Build Display
     * @return - The Builds Display
     */
    fun getBuildDisplay(str: String? = Build.DISPLAY): String {
        // The Build field is only a default so tests can pass a value; null becomes an empty
        // string, here and in the getters below.
        return str ?: ""
    }

    /**
     * Grabs the Os Version
     * @return - If available - The Os Version
     */
    fun getOsVersion(str: String? = Build.VERSION.RELEASE): String {
        return str ?: ""
    }

    /**
     * Grabs the current Manufacturer of the Device
     * @return - The Manufacturer
     */
    fun getManufacturer(str: String? = Build.MANUFACTURER): String {
        return str ?: ""
    }

    /**
     * Grabs the current device model
     * @return - The Device Model
     */
    fun getModel(str: String? = Build.MODEL): String {
        return str ?: ""
    }

    fun getLocaleString(locale: Locale = Locale.getDefault()): String {
        return locale.toString()
    }

    fun refreshAdvertisementId(
        context: Context,
        preferences: FireflyPreferences,
        compareArg: Long = Date().time
    ) {
        // Zero means no refresh time is stored yet. Otherwise the stored time is compared with
        // compareArg, which is now in epoch millis: a stored 1000 against a compareArg of 2000
        // triggers a refresh.
        if (preferences.advertisementRefresh == 0L || preferences.advertisementRefresh < compareArg)
            // A null pending intent skips the refresh.
            AdvertisementIdBroadcastReceiver.createPendingIntent(context, preferences)?.send()
    }

    fun getAdvertisementId(preferences: FireflyPreferences): String =
            preferences.advertisementId

    /**
     * Helper function for determining if the devices bluetooth is enabled
     *
     * @return - If available - Device Bluetooth enabled
     */
    fun isBluetoothEnabled(bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()): Boolean {
        // A device without a Bluetooth adapter gets null here and reports false.
        return if (bluetoothAdapter != null) bluetoothAdapter.isEnabled else false
    }

    /**
     * Pass in the context to get the camera permission.
     *
     * @param context - app context
     *
     * @return Camera Permission Enabled
     */
    fun hasCameraPermission(context: Context, permissionsChecker: PermissionChecker = PermissionChecker()): Boolean {
        val flag = permissionsChecker.checkPermission(context, CAMERA)
        return flag == PERMISSION_GRANTED
    }

    /**
     * Pass in the context to get the location permission.
     *
     * @param context - app context
     *
     * @return Location Permission Enabled
     */
    fun hasFineLocationPermission(context: Context, permissionsChecker: PermissionChecker = PermissionChecker()): Boolean {
        return permissionsChecker.checkPermission(context, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
    }

    fun hasCoarseLocationPermission(context: Context, permissionsChecker: PermissionChecker = PermissionChecker()): Boolean {
        return permissionsChecker.checkPermission(context, ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED
    }

    /**
     * Helper function for determining if device location is enabled
     *
     * @return - Device Location enabled
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the network or the GPS provider being on counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Function to fetch the orientation.
     * portrait
     * landscape
     *
     */
    fun getOrientationName(context: Context): String {
        // Any other orientation value gives an empty string.
        val orientationName =
                when (context.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> "portrait"
                    Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                    else -> ""
                }
        return orientationName
    }

    /**
     * Function to fetch the FormFactor of the device.
     * phone
     * tablet
     *
     */
    fun getFormFactor(context: Context): String {
        val displayInfo = getDisplayInfo(context)
        val isTablet = isTablet(displayInfo)
        return if (isTablet) "tablet" else "phone"
    }

    data class DisplayInfo(val width: Int, val height: Int, val density: Float)

    fun getDisplayInfo(context: Context, displayMetrics: DisplayMetrics = DisplayMetrics()): DisplayInfo {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        /**
         * getRealMetrics gives the full display size, including system bars. Without a window
         * service the metrics keep their zero fields.
         */
        windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        return DisplayInfo(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.density)
    }

    // A smallest side of at least 600dp counts as a tablet
    fun isTablet(displayInfo: DisplayInfo): Boolean {
        // Pixels are converted to dp by dividing by density. For example, 1200x1920 at density 2.0
        // is 600dp, a tablet, while 1080x1920 at 2.625 is about 411dp, a phone. Zero metrics give
        // NaN, which compares false, so the result is a phone.
        return Math.min(displayInfo.width, displayInfo.height) / displayInfo.density >= 600
    }

    // Best effort to list which of the known apps are installed.
    fun getInstalledKnownApps(context: Context): ArrayList<String> {
        val apps = ArrayList<String>()
        // Either the release or the debug package counts as "flagship".
        if (isPackageInstalled(context, "com.elvivik.ui") ||
                isPackageInstalled(context, "com.elvivik.ui.debug")) {
            apps.add("flagship")
        }
        if (isPackageInstalled(context, "com.elvivik.socsav")) {
            apps.add("cartwheel")
        }
        return apps
    }

    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is absent or hidden
            // by Android's package visibility rules; both read as not installed.
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
