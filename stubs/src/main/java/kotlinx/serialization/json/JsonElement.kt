// Stand-in for the old kotlinx.serialization JSON runtime (0.10-era API), which no registry serves.
// The JSON tree the app's serializers read (JsonElement, JsonObject and the values they hold).
package kotlinx.serialization.json

import kotlinx.serialization.SerializationException

/** A node of a parsed JSON document. */
sealed class JsonElement

/** A string, number or boolean, kept as its text; [isString] tells a quoted string. */
open class JsonPrimitive(val content: String, val isString: Boolean) : JsonElement() {
    override fun toString(): String = if (isString) "\"" + content + "\"" else content
}

/** The JSON null. */
object JsonNull : JsonPrimitive("null", false)

/** A JSON array. */
class JsonArray(val content: List<JsonElement>) : JsonElement(), List<JsonElement> by content {
    override fun toString(): String = content.joinToString(",", "[", "]")
}

/** A JSON object: its keys in document order. */
class JsonObject(val content: Map<String, JsonElement>) : JsonElement(), Map<String, JsonElement> by content {

    /** The primitive under [key]; throws when the key is missing or holds no primitive. */
    fun getPrimitive(key: String): JsonPrimitive {
        val element = content[key] ?: throw NoSuchElementException("Element $key is missing")
        return element as? JsonPrimitive ?: throw SerializationException("Element $key is not a JsonPrimitive")
    }

    /** The object under [key], or null when the key is missing or holds no object. */
    fun getObjectOrNull(key: String): JsonObject? = content[key] as? JsonObject

    override fun toString(): String =
        content.entries.joinToString(",", "{", "}") { "\"" + it.key + "\":" + it.value }
}
