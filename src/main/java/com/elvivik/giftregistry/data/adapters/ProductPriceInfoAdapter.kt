/*
 * Converts ProductPriceInfo values to and from Gson JSON by tagging each object with a "type"
 * field that names its subclass. Serializing lets Gson write the subclass fields and then adds the
 * tag. Deserializing reads the tag first and hands the same JSON back to Gson with the matching
 * concrete class.
 */
package com.elvivik.giftregistry.data.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.elvivik.gram.model.product.ProductPriceInfo

import java.lang.reflect.Type

class ProductPriceInfoAdapter : JsonDeserializer<ProductPriceInfo>, JsonSerializer<ProductPriceInfo> {

    companion object {
        private const val RW_TYPE_PRICE = "price"
        private const val RW_TYPE_PRICE_RANGE = "range"
    }

    override fun serialize(
        src: ProductPriceInfo,
        type: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        val typeValue = when (src) {
            is ProductPriceInfo.ProductPrice -> RW_TYPE_PRICE
            is ProductPriceInfo.ProductPriceRange -> RW_TYPE_PRICE_RANGE
        }

        // Adds the tag to the object Gson produced, so a ProductPrice comes out with "type":
        // "price" alongside its own fields.
        return context.serialize(src).also {
            it.asJsonObject.addProperty("type", typeValue)
        }
    }

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext
    ): ProductPriceInfo {
        // If the "type" field is missing, this line fails with a null pointer. Only "price" and
        // "range" map to a class.
        return when (val typeValue = json.asJsonObject.get("type").asString) {
            RW_TYPE_PRICE -> {
                context.deserialize(json, ProductPriceInfo.ProductPrice::class.java)
            }
            RW_TYPE_PRICE_RANGE -> {
                context.deserialize(json, ProductPriceInfo.ProductPriceRange::class.java)
            }
            else -> {
                throw IllegalStateException("unknown type $typeValue")
            }
        }
    }
}
