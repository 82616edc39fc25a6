/*
 * Dagger module that builds the single JobManager. It configures the manager with JobInjector2 for
 * dependency injection into jobs and a logger that forwards to Timber. JobLogger adapts the job
 * queue's CustomLogger interface to Timber calls.
 */
package com.elvivik.giftregistry.data.di

import android.content.Context
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.birbit.android.jobqueue.log.CustomLogger
import com.elvivik.giftregistry.data.job.JobInjector2
import timber.log.Timber
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class JobModule {

    @Provides
    @Singleton
    fun provideJobManager( context: Context, injector: JobInjector2): JobManager {

        // The injector lets queued jobs receive dependencies when the JobManager creates or
        // restores them.
        val config = Configuration.Builder(context)
                .customLogger(JobLogger())
                .injector(injector)
                .build()

        return JobManager(config)
    }

    /**
     * Forwards job queue log calls to Timber with the same text and arguments.
     */
    class JobLogger : CustomLogger {

        /**
         * Always reports debug logging as disabled to the job queue, while d still forwards any
         * calls it receives.
         */
        override fun isDebugEnabled(): Boolean {
            return false
        }

        override fun d(text: String?, vararg args: Any?) {
            // The spread operator passes the varargs through as separate format arguments instead
            // of one array.
            Timber.d(text, *args)
        }

        override fun e(t: Throwable?, text: String?, vararg args: Any?) {
            Timber.e(t, text, *args)
        }

        override fun e(text: String?, vararg args: Any?) {
            Timber.e(text, *args)
        }

        override fun v(text: String?, vararg args: Any?) {
            Timber.v(text, *args)
        }

    }
}
