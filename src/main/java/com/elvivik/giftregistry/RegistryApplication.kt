/*
 * Prepares the app process when it starts. It installs a global RxJava error handler, loads
 * ThreeTen time-zone data, builds the Dagger component and injects this class's fields, then
 * starts developer tools, Firefly, Locus and the analytics lifecycle observers. The order matters
 * because every @Inject lateinit field stays unset until injectApplication runs, so anything that
 * reads one must come after it. The activity injector returned to Android is the one that
 * injection fills in.
 */
package com.elvivik.giftregistry

import android.app.Activity
import android.app.Application
import com.elvivik.android.locus.LocusManager
import com.jakewharton.threetenabp.AndroidThreeTen
import com.elvivik.firefly.sdk.FireflyManager
import com.elvivik.firefly.sdk.utility.RequiredAnalyticsProtocol
import com.elvivik.giftregistry.analytics.LifecycleCoordinator
import com.elvivik.giftregistry.di.component.AppComponent
import com.elvivik.giftregistry.di.component.RegistryComponentImpl
import com.elvivik.giftregistry.di.module.CoreModule
import com.elvivik.giftregistry.glide.AppInitializer
import com.elvivik.giftregistry.notifications.CarnivalManager
import com.elvivik.gram.service.ProductRepository
import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject

class RegistryApplication : Application(), HasActivityInjector {

    @Inject
    lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var developerTools: Lazy<AppInitializer>

    @Inject lateinit var notificationsHandler: CarnivalManager

    @Inject lateinit var fireflyProtocol: RequiredAnalyticsProtocol

    @Inject lateinit var storeLocationManager: ProductRepository

    @Inject lateinit var analyticsCoordinator: LifecycleCoordinator

    lateinit var registryAppComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Set first, so RxJava errors raised anywhere in the rest of onCreate already go through
        // this handler.
        RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler.instance)

        // Must run before any org.threeten.bp zone lookup, such as the ZonedDateTime.now() used
        // when an app open is tracked.
        AndroidThreeTen.init(this)
        registryAppComponent = RegistryComponentImpl.builder()
                .setRegistryModule(CoreModule(applicationContext, this))
                .build()
        // Fills every @Inject field above; reading any of them before this line throws
        // UninitializedPropertyAccessException.
        registryAppComponent.injectApplication(this)

        // Through Lazy, the AppInitializer is only created by this first get() call.
        developerTools.get().initialize(this)

        // Initialize Firefly
        FireflyManager.initialize(fireflyProtocol)

        // Initialize Locus with the store location manager
        LocusManager.initialize(this, storeLocationManager)

        // Start monitoring lifecycle actions for analytics
        analyticsCoordinator.register()
    }

    /**
     * Hands Android the injector set during onCreate; it is only usable after injectApplication
     * has run.
     */
    override fun activityInjector(): AndroidInjector<Activity> = dispatchingActivityInjector

    /**
     * Logs undeliverable Rx errors and rethrows every other error.
     */
    private class UndeliverableErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            handleError(throwable)
        }

        fun handleError(error: Throwable) {
            // Only UndeliverableException is logged through Timber.i; every other throwable is
            // rethrown from the global handler rather than swallowed.
            when (error) {
                is UndeliverableException -> timber.log.Timber.i(error)
                else -> throw error
            }
        }

        companion object {
            /**
             * One shared handler, passed to RxJavaPlugins in onCreate.
             */
            val instance = UndeliverableErrorHandler()
        }
    }
}
