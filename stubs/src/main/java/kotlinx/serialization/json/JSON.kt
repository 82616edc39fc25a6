// Stand-in for the old kotlinx.serialization JSON runtime (0.10-era API), which no registry serves.
// Parses text with gson into a JsonElement tree and hands it to a serializer through JsonInput.
package kotlinx.serialization.json

import com.google.gson.JsonParser
import kotlinx.serialization.Decoder
import kotlinx.serialization.KSerializer

/** JSON format; with [strictMode] off, keys that a class does not declare are skipped. */
class JSON(val strictMode: Boolean = true) {

    /** Decodes [str] with [loader]. */
    fun <T> parse(loader: KSerializer<T>, str: String): T = loader.deserialize(JsonInput(parseTree(str)))

    /** The decoder handed to serializers: it gives the tree of the value being read. */
    inner class JsonInput internal constructor(private val tree: JsonElement) : Decoder {
        val json: JSON get() = this@JSON
        fun readAsTree(): JsonElement = tree
    }

    companion object {
        /** A format that skips unknown keys. */
        val nonstrict = JSON(strictMode = false)

        internal fun parseTree(str: String): JsonElement = fromGson(JsonParser().parse(str))

        private fun fromGson(e: com.google.gson.JsonElement): JsonElement = when {
            e.isJsonNull -> JsonNull
            e.isJsonArray -> JsonArray(e.asJsonArray.map { fromGson(it) })
            e.isJsonObject -> JsonObject(LinkedHashMap<String, JsonElement>().also { map ->
                for ((k, v) in e.asJsonObject.entrySet()) map[k] = fromGson(v)
            })
            else -> {
                val p = e.asJsonPrimitive
                JsonPrimitive(p.asString, p.isString)
            }
        }
    }
}
