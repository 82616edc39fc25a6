package com.elvivik.firefly.sdk.dsl

/**
 * The page a PageType refers to; PageStateEnricher writes these four values into "appState".
 */
interface Page {
    val pageName: String
    val pageType: String
    val cmsPageId: String
    val cmsPageType: String
}
