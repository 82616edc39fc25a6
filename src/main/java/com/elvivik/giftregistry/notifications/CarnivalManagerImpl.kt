/*
 * Configures the Carnival push SDK when the object is built, then passes user and registry data to
 * it and logs each result through Timber. The init block builds a NotificationConfig. On Android O
 * and later it also creates three notification channels and removes a leftover "channel_default".
 * It then hands the settings to Carnival and initializes Carnival with the push app key. A
 * registry update runs as two chained calls: the default attributes go first, and only when that
 * call succeeds does AttributesSyncCallback send the attributes for the detail's registry type.
 */
package com.elvivik.giftregistry.notifications

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.content.ContextCompat
import com.belmenia.sdk.Carnival
import com.belmenia.sdk.NotificationConfig
import com.elvivik.giftregistry.data.factory.EndpointModule
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.RegistryApplication
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.RegistryDetail
import timber.log.Timber
import java.util.Date

class CarnivalManagerImpl(private val application: RegistryApplication) : CarnivalManager {

    init {
        val notificationConfig = NotificationConfig()

        // Notification channels exist only from API 26, so on older versions no channel is created
        // and none is set on the config.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelReminders = createChannel("features", "Registry Features & Tips")
            val channelItems = createChannel("items", "Item Notifications")
            val channelOffers = createChannel("offers", "Registry Offers")

            // Only the features channel is set on the config; the items and offers channels are
            // registered with the system but not assigned here.
            notificationConfig.setChannel(channelReminders)

            val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannels(arrayListOf(channelItems, channelReminders, channelOffers))
            // The null check limits the delete to devices that still have a channel with the id
            // "channel_default".
            if (notificationManager.getNotificationChannel("channel_default") != null) {
                notificationManager.deleteNotificationChannel("channel_default")
            }
        }

        notificationConfig.setSmallIcon(R.drawable.splash_bullseye)
        // setVisibility holds the large-icon drawable that the notification extender decodes.
        notificationConfig.setVisibility(R.drawable.splash_bullseye)
        notificationConfig.setColor(ContextCompat.getColor(application, R.color.colorAccent))

        Carnival.setSettings(notificationConfig)
        // The settings are applied before initialize. The push app key comes from a new
        // EndpointModule on each construction.
        Carnival.initialize(application, EndpointModule().getPushAppKey())
    }

    /**
     * These callbacks hold no state and only log, so one instance of each is shared by every call.
     * Kotlin initializes them in declaration order, after the init block above, which uses none of
     * them.
     */
    private val saveUserIdCallback = SaveUserIdCallback()
    private val saveAttributesCallback = SaveAttributesCallback()
    private val clearDataCallback = ClearDataCallback()

    override fun setUserId(userId: String?) {
        Carnival.updateDevice(userId, saveUserIdCallback)
    }

    override fun clearData() {
        // The two calls are not chained: the null user id and the deleteMessage call each report
        // to their own callback.
        setUserId(null)
        Carnival.deleteMessage(7, clearDataCallback)
    }

    /**
     * Resets the registry attributes to their defaults, then sets the attributes
     * for the registry's type.
     */
    override fun updateRegistryDetail(registryDetail: RegistryDetail?) {
        // A null detail and a detail whose id is the "NO_ID" marker both take the reset-only
        // branch.
        if (registryDetail != null && registryDetail.id != "NO_ID") {
            val registryType = RegistryType.fromRegistry(registryDetail)

            val id = registryDetail.id
            val registryEventDate = registryDetail.eventDate?.let {
                // The deprecated Date constructor counts years from 1900 and months from 0, giving
                // local midnight. For example, a monthValue of 6 becomes month index 5, and a year
                // Y becomes Y - 1900.
                Date(it.year - 1900, it.monthValue - 1, it.dayOfMonth)
            }
            val registryCreateDate = registryDetail.createdDate?.let {
                Date(it.year - 1900, it.monthValue - 1, it.dayOfMonth)
            }

            // Wedding, baby, college and housewarming each map to their own subclass; every other
            // registry type falls through to CustomAttributes.
            val attributes = when (registryType) {
                RegistryType.WEDDING -> RegistryAttributes.WeddingAttributes(id, registryCreateDate, registryEventDate)
                RegistryType.BABY -> RegistryAttributes.BabyAttributes(id, registryCreateDate, registryEventDate)
                RegistryType.COLLEGE -> RegistryAttributes.CollegeAttributes(id, registryCreateDate, registryEventDate)
                RegistryType.HOUSEWARMING -> RegistryAttributes.HousewarmingAttributes(id, registryCreateDate, registryEventDate)
                else -> RegistryAttributes.CustomAttributes(id, registryCreateDate, registryEventDate)
            }
            // The type-specific set travels inside AttributesSyncCallback and is sent only if the
            // defaults call succeeds.
            Carnival.deleteMessages(RegistryAttributes.getDefaultAttributes(), AttributesSyncCallback(attributes))
        } else {
            // No registry: reset every registry attribute to its default
            Carnival.deleteMessages(RegistryAttributes.getDefaultAttributes(), saveAttributesCallback)
        }
    }

    /**
     * Sets the new attributes once the default attributes have been saved.
     */
    inner class AttributesSyncCallback(private val attributes: RegistryAttributes) : Carnival.CompletionCallback {
        override fun onSuccess() {
            Timber.v("Carnival: cleared old data, setting new data")
            // This is the second step of the chain, and its result goes to the shared
            // saveAttributesCallback.
            Carnival.deleteMessages(attributes.getAttributes(), saveAttributesCallback)
        }

        override fun onFailure(error: Error) {
            // If the reset fails, the chain ends here and the type-specific attributes are never
            // sent.
            Timber.i(error)
        }
    }

    /**
     * This final callback serves both branches of updateRegistryDetail and only logs, so failures
     * are not retried.
     */
    private class SaveAttributesCallback : Carnival.CompletionCallback {
        override fun onSuccess() {
            Timber.v("Carnival: Successfully saved attributes")
        }

        override fun onFailure(error: Error) {
            Timber.i(error)
        }
    }

    /**
     * Receives the result of the deleteMessage call made in clearData.
     */
    private class ClearDataCallback : Carnival.ValueCallback<Void> {
        override fun onSuccess(v: Void?) {
            Timber.v("Carnival: All Data Has Been Cleared")
        }

        override fun onFailure(error: Error) {
            Timber.i(error)
        }
    }

    private class SaveUserIdCallback : Carnival.ValueCallback<Void> {
        override fun onSuccess(v: Void?) {
            Timber.v("Carnival: Successfully saved userId")
        }

        override fun onFailure(error: Error) {
            Timber.i(error)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel(id: String, name: String): NotificationChannel {
        // Each channel uses default importance and white lights. Its vibration pattern waits 200
        // ms and then vibrates for 200 ms. Callers guard this method with the SDK check in init.
        val mChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
        val lightColor = android.graphics.Color.WHITE
        mChannel.enableLights(true)
        mChannel.enableVibration(true)
        mChannel.lightColor = lightColor
        mChannel.vibrationPattern = longArrayOf(200L, 200L)
        return mChannel
    }
}
