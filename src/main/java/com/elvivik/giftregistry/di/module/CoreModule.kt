/*
 * Provides the app-wide core objects: the Context and RegistryApplication given to the
 * constructor, the Room database with its two DAOs, a job event bus and the store built on it, and
 * small implementations bound to their interfaces. Data flows between providers in a fixed order:
 * provideDatabase feeds both DAO providers, and the bus from provideJobEventStatusProvider feeds
 * provideRegistryItemRepository. Nothing is cached in this class, and most calls construct a new
 * object, so whether there is one instance per app depends on how the caller scopes them.
 */
package com.elvivik.giftregistry.di.module

import android.arch.persistence.room.Room
import android.content.Context
import com.elvivik.giftregistry.RegistryApplication
import com.elvivik.giftregistry.data.db.RegistryDatabase
import com.elvivik.giftregistry.data.db.dao.RegistryDao
import com.elvivik.giftregistry.data.db.dao.SearchHistoryDao
import com.elvivik.giftregistry.data.db.migration.SearchHistoryMigrations
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.data.registry.RegistryItemManager
import com.elvivik.giftregistry.notifications.CarnivalManager
import com.elvivik.giftregistry.notifications.CarnivalManagerImpl
import com.elvivik.giftregistry.preferences.AppPreferences
import com.elvivik.giftregistry.preferences.SharedAppPreferences
import com.elvivik.giftregistry.spans.DiffSpanFormatter
import com.elvivik.giftregistry.spans.TextDiffer
import com.elvivik.giftregistry.bitmap.BitmapProcessor
import com.elvivik.giftregistry.bitmap.BitmapProcessorImpl
import com.elvivik.giftregistry.thread.AppThreadDispatcher
import com.elvivik.giftregistry.thread.ThreadDispatcher
import com.elvivik.giftregistry.uri.FileUriProvider
import com.elvivik.giftregistry.uri.UriProvider
import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch
import java.io.File

class CoreModule(private val context: Context, private val registryApplication: RegistryApplication) {

    fun provideContext(): Context {
        return context
    }

    fun provideNotificationManager(): CarnivalManager {
        val carnivalManagerImpl = CarnivalManagerImpl(registryApplication)
        return carnivalManagerImpl
    }

    /**
     * A new DiffMatchPatch engine is wrapped, and callers see only the TextDiffer interface.
     */
    fun provideLocalizationManager(): TextDiffer {
        return DiffSpanFormatter(DiffMatchPatch())
    }

    fun provideRegistryItemRepository(
        jobEventStatusProvider: JobEventBus,
        registryItemManager: RegistryItemManager
    ): RegistryDetailStore {
        return RegistryDetailStore(jobEventStatusProvider, registryItemManager)
    }

    fun provideJobEventStatusProvider(): JobEventBus {
        return JobEventBus()
    }

    /**
     * Opens the "registry-db" file with SearchHistoryMigrations.migration registered, so an older
     * on-disk schema is upgraded by it; Room refuses to open a version it has no migration path
     * for.
     */
    fun provideDatabase(context: Context): RegistryDatabase {
        return Room.databaseBuilder(context, RegistryDatabase::class.java, "registry-db")
            .addMigrations(SearchHistoryMigrations.migration).build()
    }

    /**
     * Both DAOs come from the database passed in, so they work on the same file.
     */
    fun provideItemDao(registryDatabase: RegistryDatabase): RegistryDao {
        return registryDatabase.registryDao()
    }

    fun provideEventDao(registryDatabase: RegistryDatabase): SearchHistoryDao {
        return registryDatabase.searchHistoryDao()
    }

    fun provideCacheManager(): ThreadDispatcher {
        return AppThreadDispatcher()
    }

    fun provideImageLoader(context: Context): AppPreferences {
        return SharedAppPreferences(context)
    }

    fun provideFilesDir(context: Context): File {
        return context.filesDir
    }

    /**
     * Both overloads share the name provideConverter and are told apart only by parameter type.
     */
    fun provideConverter(processor: BitmapProcessorImpl): BitmapProcessor {
        val bitmapProcessor: BitmapProcessor = processor
        return bitmapProcessor
    }

    fun provideConverter(converter: FileUriProvider): UriProvider {
        val uriProvider: UriProvider = converter
        return uriProvider
    }
}
