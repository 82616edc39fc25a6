/*
 * Pairs an event kind with the record nodes that are sent for it.
 */
package com.elvivik.giftregistry.analytics.firefly

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.sdk.dsl.EventKind

data class FireflyEvent(
    val type: EventKind,
    val data: List<RecordNode>
)
