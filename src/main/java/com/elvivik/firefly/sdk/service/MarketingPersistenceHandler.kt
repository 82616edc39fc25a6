/*
 * Turns the marketing parameters carried in an intent into stored MarketingParameter rows, then
 * sends a RootNode payload through marketing and source-kind enrichers. Each configured event
 * entry is checked against the intent's map twice, by schema field name and by param name, so one
 * entry can yield two rows under the same schema field name.
 */
package com.elvivik.firefly.sdk.service

import android.content.Intent
import elvoro.httpclient.EventClient
import elvoro.httpclient.interceptor.Interceptor
import elvoro.httpclient.queue.persistence.MarketingParameter
import elvoro.schematize.api.RootNode
import com.elvivik.firefly.sdk.analytics.GuestEventTypeEnricher
import com.elvivik.firefly.sdk.analytics.MarketingEnricher
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.firefly.sdk.utility.StoreProvider
import java.util.Date

class MarketingPersistenceHandler{
    /// Milliseconds in one day, multiplied by the days a parameter is persisted.
    private val intervalMillis: Long = 86400000 // 24 hours
    fun processMarketingParameters(intent: Intent, configuration: StoreProvider?, payload: Any?, listener: EventClient?, timestamp: Long = Date().time) {
        // Returns without storing or sending anything when the intent carries no parameter map.
        val parameterMap =
            intent!!.extras!!.getSerializable(MarketingPersistenceBroadcastReceiver.parameterMapKey) ?: return
        val marketingParameters = mutableListOf<MarketingParameter>()
        val parameters = parameterMap as HashMap<String, Any>
        configuration?.events?.forEach { element ->
            if (parameters.containsKey(element.schemaFieldName)) {
                // Expiry is timestamp plus daysToPersist days; with daysToPersist 3 that is
                // timestamp + 259200000 ms.
                val proxy = MarketingParameter(
                    element.schemaFieldName,
                    parameters[element.schemaFieldName].toString(),
                    null,
                    element.consumeOnCheckout,
                    element.daysToPersist,
                    timestamp,
                    timestamp + this.intervalMillis * element.daysToPersist
                )
                marketingParameters.add(proxy)
            }
            // A match on the param name stores the same schema field name but also records
            // paramName.
            if (parameters.containsKey(element.paramName)) {
                val proxy = MarketingParameter(
                    element.schemaFieldName,
                    parameters[element.paramName].toString(),
                    element.paramName,
                    element.consumeOnCheckout,
                    element.daysToPersist,
                    timestamp,
                    timestamp + this.intervalMillis * element.daysToPersist
                )
                marketingParameters.add(proxy)
            }
        }
        if (marketingParameters.size > 0)
            configuration!!.database?.parameterDao()?.insertAll(marketingParameters)
        (payload as? RootNode)?.let {
            // The marketing enricher is built with persist false, so it drops expired rows but
            // keeps consume-on-checkout rows; it is added before the source-kind enricher.
            var interceptors = mutableListOf<Interceptor>()
            configuration?.let {
                interceptors.add(
                    MarketingEnricher(
                        it,
                        false
                    )
                )
            }
            interceptors.add(
                GuestEventTypeEnricher(
                    EventKind.Source()
                )
            )

            // With a null listener the rows are still stored but no event goes out.
            listener?.send(it, *interceptors.toTypedArray())
        }

    }
}
