package com.elvivik.giftregistry.analytics.firefly

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.event.EventData

abstract class FireflyEventMapper<in T : EventData>(private val type: EventKind) {
    fun build(event: T, rootNode: Flagship): FireflyEvent {
        return FireflyEvent(type, createRecords(event, rootNode))
    }

    protected fun pageAppState(root: Flagship, page: Page): Flagship.AppState {
        return buildAppState(root, page.pageName, page.pageId, page.pageType)
    }

    /**
     * Every page field gets the gift-registry prefix, so pageId "home" becomes
     * "gift-registry/home" (sent as the view id). All other app state fields are copied from root.
     */
    protected fun buildAppState(root: Flagship, pageName: String, pageId: String, pageType: String): Flagship.AppState {
        return root.appState.copy(
            pageName = "gift registry: $pageName",
            viewId = "gift-registry/$pageId",
            pageType = "gift-registry/$pageType"
        )
    }

    /**
     * Subclasses return the record nodes that build wraps with this mapper's event kind.
     */
    protected abstract fun createRecords(event: T, rootNode: Flagship): List<RecordNode>
}
