/*
 * Supplies analytics trackers. A Mixpanel-backed tracker is built from the app Context, and a
 * Firefly protocol object is built with a fixed app name and version. An AnalyticsTracker wraps a
 * Mixpanel and a Firefly tracker in one CompositeAnalyticsTracker.
 */
package com.elvivik.giftregistry.di.module

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.elvivik.firefly.sdk.utility.RequiredAnalyticsProtocol
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.CompositeAnalyticsTracker
import com.elvivik.giftregistry.analytics.FireflyAnalyticsTracker
import com.elvivik.giftregistry.analytics.MixpanelAnalyticsTracker

class AnalyticsModule {

    /**
     * The trackers go in the order mixpanel, then firefly; how calls reach each one is decided by
     * CompositeAnalyticsTracker.
     */
    fun provideAnalyticsTracker(mixpanel: MixpanelAnalyticsTracker, firefly: FireflyAnalyticsTracker): AnalyticsTracker {
        return CompositeAnalyticsTracker(mixpanel, firefly)
    }

    fun provideMixpanelTracker(context: Context): MixpanelAnalyticsTracker {
        // The Mixpanel instance is looked up by context and token, and the tracker only wraps it.
        val instance = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN")
        return MixpanelAnalyticsTracker(instance)
    }

    fun provideFireflyTracker(context: Context): RequiredAnalyticsProtocol {
        // The name and version are string literals, so a new release version must be edited here
        // to be reported.
        val analyticsProtocol = RequiredAnalyticsProtocol(context, "RegistryApp", "2.3.0")
        return analyticsProtocol
    }
}
