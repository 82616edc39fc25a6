/*
 * Relays job results to subscribers through one hot RxJava PublishSubject per event family.
 * Producers call a post method, which hands the event to the matching subject with onNext, and
 * consumers subscribe to a Flowable view of that subject. A PublishSubject delivers only events
 * posted after a subscriber attaches, so a subscriber that attaches late misses earlier results
 * and nothing is replayed.
 */
package com.elvivik.giftregistry.data.job.events

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/**
 * Event bus that provides [ItemUpdateEvent], [ItemDeleteEvent], [ItemAddEvent] and [ChecklistUpdateEvent]
 * streams and accepts [ItemDeleteByTcinEvent] posts.
 */
class JobEventBus {
    /**
     * Each subject is created once per bus, so every subscriber of one JobEventBus instance
     * receives the same events.
     */
    private val itemUpdateEventSubject: PublishSubject<ItemUpdateEvent> = PublishSubject.create<ItemUpdateEvent>()
    private val itemDeleteEventSubject: PublishSubject<ItemDeleteEvent> = PublishSubject.create<ItemDeleteEvent>()
    private val itemDeleteByTcinSubject: PublishSubject<ItemDeleteByTcinEvent> = PublishSubject.create<ItemDeleteByTcinEvent>()
    private val itemAddEventSubject: PublishSubject<ItemAddEvent> = PublishSubject.create<ItemAddEvent>()
    private val checklistUpdateSubject: PublishSubject<ChecklistUpdateEvent> = PublishSubject.create<ChecklistUpdateEvent>()

    /**
     * BUFFER queues events a slow subscriber has not yet requested instead of dropping them; each
     * call returns a new Flowable wrapping the same subject.
     */
    fun getItemUpdateEvents(): Flowable<ItemUpdateEvent> = itemUpdateEventSubject.toFlowable(BackpressureStrategy.BUFFER)
    fun postItemUpdateEvent(itemUpdateEvent: ItemUpdateEvent) = itemUpdateEventSubject.onNext(itemUpdateEvent)

    fun getItemDeleteEvents(): Flowable<ItemDeleteEvent> = itemDeleteEventSubject.toFlowable(BackpressureStrategy.BUFFER)
    fun postItemDeleteEvent(itemDeleteEvent: ItemDeleteEvent) = itemDeleteEventSubject.onNext(itemDeleteEvent)

    fun postItemDeleteByTcinEvent(itemDeleteEvent: ItemDeleteByTcinEvent) =
        itemDeleteByTcinSubject.onNext(itemDeleteEvent)

    fun getItemAddEvents(): Flowable<ItemAddEvent> = itemAddEventSubject.toFlowable(BackpressureStrategy.BUFFER)
    fun postItemAddEvent(itemAddEvent: ItemAddEvent) = itemAddEventSubject.onNext(itemAddEvent)

    fun getChecklistUpdateEvents(): Flowable<ChecklistUpdateEvent> = checklistUpdateSubject.toFlowable(BackpressureStrategy.BUFFER)
    fun postChecklistUpdateEvent(checklistUpdateEvent: ChecklistUpdateEvent) =
        checklistUpdateSubject.onNext(checklistUpdateEvent)
}
