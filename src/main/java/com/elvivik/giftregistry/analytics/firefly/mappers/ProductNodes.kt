/*
 * Maps a product detail screen load to screen-load records. build reads tcin, dpci and a parsed
 * price from the event's product detail, and returns the product detail page state followed by a
 * products record.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.ProductDetailScreenLoadEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.event.EventData

internal object ProductNodes : FireflyEventMapper<EventData>(EventKind.ScreenLoad()) {
    /**
     * Any EventData other than ProductDetailScreenLoadEvent fails this cast with
     * ClassCastException.
     */
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> =
        build(event as ProductDetailScreenLoadEvent, flagship)

    private fun build(event: ProductDetailScreenLoadEvent, flagship: Flagship): List<RecordNode> {
        val tcin = event.productDetail.tcin
        // A null dpci is sent as an empty displayed dpci.
        val dpci = event.productDetail.dpci.orEmpty()
        // The in-store flag picks whether the store price is displayed. Price text that cannot be
        // parsed is reported as 0f instead of failing the mapping.
        val price = PriceParser.parsePrice(event.productDetail, event.inStore)

        val mappedValues = mutableListOf<RecordNode>()

        mappedValues.add(pageAppState(flagship, Page.ProductDetailPage))
        // A single products record carries tcin, the displayed dpci and the unit price, so the
        // result always holds exactly two records.
        mappedValues.add(
            Flagship.Products(
                tcin = tcin,
                dpciDisplayed = dpci,
                unitPrice = price,
            ),
        )

        return mappedValues
    }
}
