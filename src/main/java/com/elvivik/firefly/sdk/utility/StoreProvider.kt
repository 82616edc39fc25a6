/*
 * Defines a contract for supplying a FireflyDatabase, a list of MarketingParameter values and a
 * DataNode.
 */
package com.elvivik.firefly.sdk.utility

import elvoro.httpclient.queue.persistence.FireflyDatabase
import elvoro.httpclient.queue.persistence.MarketingParameter
import elvoro.schematize.api.DataNode

interface StoreProvider {
    val database: FireflyDatabase
    val events: List<MarketingParameter>
    val dataNode: DataNode
}
