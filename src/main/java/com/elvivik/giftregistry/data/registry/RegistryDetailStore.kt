/*
 * Keeps the latest registry detail in a behavior subject and reapplies item job results to it. A
 * successful add merges items, a failed update restores an item, and a cancelled or failed delete
 * reinserts one. While the subject is empty or cleared, those events change nothing.
 */
package com.elvivik.giftregistry.data.registry

import com.elvivik.giftregistry.data.job.events.ItemAddEvent
import com.elvivik.giftregistry.data.job.events.ItemAddSuccessEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteCancelledEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteEvent
import com.elvivik.giftregistry.data.job.events.ItemDeleteFailureEvent
import com.elvivik.giftregistry.data.job.events.ItemUpdateEvent
import com.elvivik.giftregistry.data.job.events.ItemUpdateFailureEvent
import com.elvivik.giftregistry.data.job.events.JobEventBus
import com.elvivik.gram.model.grws.RegistryDetail
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

class RegistryDetailStore(jobEventStatusProvider: JobEventBus, private val registryItemManager: RegistryItemManager) {

    init {
        jobEventStatusProvider.getItemAddEvents()
            .subscribe(this::onItemAddStatus)

        jobEventStatusProvider.getItemUpdateEvents()
            .subscribe(this::onItemUpdateStatus)

        jobEventStatusProvider.getItemDeleteEvents()
            .subscribe(this::onItemDeleteStatus)
    }

    private val registryDetailSubject = BehaviorSubject.create<RegistryDetailNotification>()

    /**
     * A clear emits nothing here, and a subscriber arriving after a clear waits for the next set;
     * LATEST keeps only the newest detail for slow consumers.
     */
    fun observeRegistryDetail(): Flowable<RegistryDetail> = registryDetailSubject
        .filter {
            it is RegistryDetailNotification.DetailLoaded
        }
        .map {
            (it as RegistryDetailNotification.DetailLoaded).detail
        }.toFlowable(BackpressureStrategy.LATEST)

    fun setRegistryDetail(registryDetail: RegistryDetail) {
        registryDetailSubject.onNext(RegistryDetailNotification.DetailLoaded(registryDetail))
    }

    /**
     * Returns null before any set and after a clear, which makes every job event handler a no-op.
     */
    fun getRegistryDetail(): RegistryDetail? {
        return when (val notification = registryDetailSubject.value) {
            is RegistryDetailNotification.DetailLoaded -> notification.detail
            else -> null
        }
    }

    fun clearRegistryDetail() {
        registryDetailSubject.onNext(RegistryDetailNotification.DetailCleared())
    }

    private fun onItemAddStatus(event: ItemAddEvent) {
        if (event is ItemAddSuccessEvent) {
            getRegistryDetail()?.let {
                // Items that share a sequence id with an existing entry replace it, and the totals
                // shift by the quantity differences.
                setRegistryDetail(registryItemManager.mergeItems(it, event.items))
            }
        }
    }

    private fun onItemUpdateStatus(event: ItemUpdateEvent) {
        if (event is ItemUpdateFailureEvent) {
            getRegistryDetail()?.let {
                // Only failures are handled: the event's item replaces the entry with the same
                // sequence id, or nothing changes if none matches.
                setRegistryDetail(registryItemManager.replaceItem(it, event.registryItem))
            }
        }
    }

    private fun onItemDeleteStatus(event: ItemDeleteEvent) {
        getRegistryDetail()?.let {
            when (event) {
                is ItemDeleteCancelledEvent -> {
                    // The item goes back at oldPosition clamped to the list size, so position 5 in
                    // a three-item list lands at index 3, and its quantities are added to the
                    // totals.
                    setRegistryDetail(registryItemManager.insertItem(it, event.registryItem, event.oldPosition))
                }
                is ItemDeleteFailureEvent -> {
                    setRegistryDetail(registryItemManager.insertItem(it, event.registryItem, event.oldPosition))
                }
                else -> Unit
            }
        }
    }

    private sealed class RegistryDetailNotification {
        class DetailLoaded(val detail: RegistryDetail) : RegistryDetailNotification()
        class DetailCleared : RegistryDetailNotification()
    }
}
