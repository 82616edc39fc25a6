package com.elvivik.giftregistry.auth.provider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A relay that can be used to receive results as a result of user actions in the Auth flow
 */
class AuthFlowRelay {

    /**
     * Subscribers only get events emitted after they subscribe. Nothing is replayed.
     */
    private val subject = PublishSubject.create<AuthFlowEvent>()

    fun emit(event: AuthFlowEvent) = subject.onNext(event)

    fun events(): Observable<AuthFlowEvent> = subject
}
