/*
 * Gson TypeAdapters that write a value wrapped in a one-key JSON object whose key names its kind,
 * so an Int 5 becomes {"int":5} and a list of 1 and "a" becomes {"array":[1,"a"]}. Each adapter
 * works only on the JsonWriter it is given and opens and closes its own wrapper object. Scalar
 * adapters pass the value straight to the writer. The collection adapters walk their contents and
 * pick a JsonWriter.value overload for each element or entry.
 */
package com.elvivik.firefly.apps

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class FlagshipGsonAdapters {
    /**
     * Writes {"int":n}; a null Int goes to JsonWriter.value(Number), which emits a null value
     * subject to the writer's null-serialization setting.
     */
    class NullableInt : TypeAdapter<Int>() {
        override fun write(out: JsonWriter, data: Int?) {
            out.beginObject()
            out.name("int")
            out.value(data)
            out.endObject()
        }

        override fun read(`in`: JsonReader): Nothing? {
            return null
        }
    }

    class NullableLong : TypeAdapter<Long>() {
        override fun write(out: JsonWriter, data: Long?) {
            out.beginObject()
            out.name("long")
            out.value(data)
            out.endObject()
        }

        override fun read(`in`: JsonReader): Nothing? {
            return null
        }
    }

    class NullableFloat : TypeAdapter<Float>() {
        override fun write(out: JsonWriter, data: Float?) {
            out.beginObject()
            out.name("float")
            out.value(data)
            out.endObject()
        }

        override fun read(`in`: JsonReader): Nothing? {
            return null
        }
    }

    class NullableBoolean : TypeAdapter<Boolean>() {
        override fun write(out: JsonWriter, data: Boolean?) {
            out.beginObject()
            out.name("boolean")
            out.value(data)
            out.endObject()
        }

        override fun read(`in`: JsonReader): Nothing? {
            return null
        }
    }

    class NullableString : TypeAdapter<String>() {
        override fun write(out: JsonWriter, data: String?) {
            out.beginObject()
            out.name("string")
            out.value(data)
            out.endObject()
        }

        override fun read(`in`: JsonReader): Nothing? {
            return null
        }
    }

    class NullableList<T> : TypeAdapter<List<T>>() {

        /**
         * When data is null the wrapper is still written, with an empty array: {"array":[]}.
         */
        override fun write(out: JsonWriter, data: List<T>?) {
            out.beginObject()
            out.name("array")
            out.beginArray()
            data?.forEach {
                // Double and Long are matched before the general Number branch so they reach the
                // primitive value overloads; for example, true, 2.5, 7L and "x" are written as
                // [true,2.5,7,"x"].
                when (it) {
                    is Boolean -> out.value(it)
                    is Double -> out.value(it)
                    is Long -> out.value(it)
                    is Number -> out.value(it)
                    is String -> out.value(it)
                    else -> {
                        // do nothing
                    }
                }
            }
            out.endArray()
            out.endObject()
        }

        override fun read(`in`: JsonReader): Nothing? {
            return null
        }

    }

    class NullableArrayList<T> : TypeAdapter<ArrayList<T>>() {
        override fun write(out: JsonWriter, data: ArrayList<T>?) {
            // A new Gson with serializeNulls is built on each call; it turns every element into a
            // tree in which null fields appear as JsonNull entries, which are later copied as JSON
            // nulls.
            val gson = GsonBuilder().serializeNulls().create()
            out.beginObject()
            out.name("array")
            out.beginArray()
            data?.forEach {
                // asJsonObject requires each element to serialize to a JSON object; the tree is
                // then copied key by key into the outer writer.
                val node = gson.toJsonTree(it).asJsonObject
                traverseNode(out, node)
            }
            out.endArray()
            out.endObject()
        }

        /**
         * Rebuilds the tree recursively into out in entrySet order; primitives go to the matching
         * boolean, number or string overload.
         */
        private fun traverseNode(out: JsonWriter, node: JsonObject) {
            out.beginObject()
            for ((key, value) in node.entrySet()) {
                out.name(key)
                when {
                    value.isJsonPrimitive -> {
                        when {
                            value.asJsonPrimitive.isBoolean -> out.value(value.asJsonPrimitive.asBoolean)
                            value.asJsonPrimitive.isNumber -> out.value(value.asJsonPrimitive.asNumber)
                            value.asJsonPrimitive.isString -> out.value(value.asJsonPrimitive.asString)
                        }
                    }
                    value.isJsonObject -> traverseNode(out, value.asJsonObject)
                    value.isJsonArray -> {
                        out.beginArray()
                        for (entry in value.asJsonArray) {
                            // Each array entry is itself treated as an object, so nested arrays
                            // must hold JSON objects.
                            traverseNode(out, entry.asJsonObject)
                        }
                        out.endArray()
                    }
                    value.isJsonNull -> {
                        out.nullValue()
                    }
                }
            }
            out.endObject()
        }

        override fun read(`in`: JsonReader): Nothing? {
            return null
        }
    }

    class NullableMap<K, V> : TypeAdapter<Map<K, V>>() {
        /**
         * Writes {"map":{...}} and names each entry by key.toString(); a null map gives
         * {"map":{}}.
         */
        override fun write(out: JsonWriter, data: Map<K, V>?) {
            out.beginObject()
            out.name("map")
            out.beginObject()
            data?.forEach { (key, value) ->
                out.name(key.toString())
                // Booleans and numbers stay JSON literals; any other value is written as its
                // toString() string, so a null value becomes the string "null".
                when (value) {
                    is Boolean -> out.value(value)
                    is Double -> out.value(value)
                    is Long -> out.value(value)
                    is Number -> out.value(value)
                    else -> out.value(value.toString())
                }
            }
            out.endObject()
            out.endObject()
        }

        override fun read(`in`: JsonReader): Nothing? {
            return null
        }
    }
}
