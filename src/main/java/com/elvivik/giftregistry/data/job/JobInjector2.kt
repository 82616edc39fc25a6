/*
 * Fills the transient fields of queued jobs by checking each job's type and calling the matching
 * inject method on the application component.
 */
package com.elvivik.giftregistry.data.job

import android.content.Context
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.di.DependencyInjector
import com.elvivik.giftregistry.RegistryApplication
import com.elvivik.giftregistry.di.component.AppComponent
import timber.log.Timber

/**
 * Dependency injector for JobQueue jobs.
 */
class JobInjector2(context: Context) : DependencyInjector {

    /**
     * This cast throws ClassCastException unless the context is the RegistryApplication.
     */
    private val component: AppComponent = (context as RegistryApplication).registryAppComponent

    /**
     * The first matching branch wins. Other job types, and null, are only logged, so their
     * lateinit fields stay unset.
     */
    override fun inject(job: Job?) {
        when (job) {
            is SaveAddressJob -> component.injectJobStatus(job)
            is UpdateItemJob -> component.injectJobNotification(job)
            is DeleteItemJob -> component.injectJobEvent(job)
            is DeleteItemByTcinJob -> component.injectJobCallback(job)
            is AddItemJob -> component.injectJobResult(job)
            is UpdateChecklistJob -> component.injectJobSync(job)
            else -> Timber.w("Unable to inject dependency for job of type %s.", job?.javaClass?.simpleName ?: "null")
        }
    }
}
