package com.elvivik.giftregistry.glide

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.elvivik.giftregistry.RegistryApplication
import com.elvivik.giftregistry.logging.CrashlyticsTree
import io.fabric.sdk.android.Fabric
import timber.log.Timber

/**
 * Implementation of a [AppInitializer] used to initialize Crashlytics, Answers and Timber
 * - Crashlytics, Fabric's crash reporting tool
 * - Timber, a logging tool
 */
internal class FabricInitializer : AppInitializer {

    override fun initialize(application: RegistryApplication) {
        // Fabric gets Crashlytics and Answers in one call before CrashlyticsTree is created on the
        // next line, so keep this order.
        Fabric.with(application, Crashlytics(), Answers())
        Timber.plant(CrashlyticsTree())
    }
}
