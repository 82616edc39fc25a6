package com.elvivik.firefly.sdk.service

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elvivik.firefly.sdk.utility.FireflyPreferences
import java.util.Date

class AdvertisementIdUpdater {
    /// The interval in milliseconds after which the advertisement id is due for a refresh.
    private val intervalMillis: Long = 86400000 // 24 hours
    fun updateAdvertisementId(listener: FireflyPreferences?, info: AdvertisingIdClient.Info?, timestamp: Long = Date().time){
        // Nothing changes when info or its id is null, so the previous refresh time is kept.
        info?.let { it.id?.let {
            listener?.advertisementId = it
            // For example, a timestamp of 1,000 gives a next refresh at 86,401,000.
            listener?.advertisementRefresh = timestamp + this.intervalMillis
        } }
    }
}
