// Stand-in for the old kotlinx.serialization JSON runtime (0.10-era API), which no registry serves.
package kotlinx.serialization.json

import kotlinx.serialization.KSerializer

/** Maps an already parsed tree to a value; keys the class does not declare are skipped. */
class JsonTreeMapper {
    fun <T> readTree(tree: JsonElement, loader: KSerializer<T>): T =
        loader.deserialize(JSON.nonstrict.JsonInput(tree))
}
