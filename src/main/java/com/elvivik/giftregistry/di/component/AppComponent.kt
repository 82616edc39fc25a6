/*
 * Lists what the app-level dependency graph exposes: one factory of type
 * EventDetailsVisitor.Factory, plus inject methods that fill in an already-built
 * RegistryApplication or job object. Each inject method accepts exactly one concrete job class, so
 * a new job type needs its own method here.
 */
package com.elvivik.giftregistry.di.component

import com.elvivik.giftregistry.RegistryApplication
import com.elvivik.giftregistry.data.job.AddItemJob
import com.elvivik.giftregistry.data.job.DeleteItemByTcinJob
import com.elvivik.giftregistry.data.job.DeleteItemJob
import com.elvivik.giftregistry.data.job.SaveAddressJob
import com.elvivik.giftregistry.data.job.UpdateChecklistJob
import com.elvivik.giftregistry.data.job.UpdateItemJob
import com.elvivik.giftregistry.ui.event_details.detail.di.EventDetailsVisitor

interface AppComponent {

    val eventDetailComponent: EventDetailsVisitor.Factory

    fun injectApplication(application: RegistryApplication)

    /**
     * Pick the method by the parameter type; for example, injectJobResult takes an AddItemJob.
     */
    fun injectJobResult(jobResult: AddItemJob)

    fun injectJobCallback(jobCallback: DeleteItemByTcinJob)

    fun injectJobEvent(jobEvent: DeleteItemJob)

    fun injectJobStatus(jobStatus: SaveAddressJob)

    fun injectJobSync(jobSync: UpdateChecklistJob)

    fun injectJobNotification(jobNotification: UpdateItemJob)
}
