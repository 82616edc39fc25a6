/*
 * Holds the eleven values ApiFactory needs: one ServiceEndpoint for each backend, plus the event
 * handler used for analytics.
 */
package com.elvivik.gram

import com.elvivik.giftregistry.event.EventHandler

/**
 * Every parameter is required.
 */
class ApiConfig @JvmOverloads constructor(
        val gamConfig: ServiceEndpoint,
        val grwsConfig: ServiceEndpoint,
        val redSkyConfig: ServiceEndpoint,
        val redOakConfig: ServiceEndpoint,
        val eGifterConfig: ServiceEndpoint,
        val typeAheadConfig: ServiceEndpoint,
        val pinterestConfig: ServiceEndpoint,
        val couponConfig: ServiceEndpoint,
        val scene7Config: ServiceEndpoint,
        val homeFeedConfig : ServiceEndpoint,
        val analyticsManager: EventHandler
)
