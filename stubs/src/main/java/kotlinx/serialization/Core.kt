// Stand-in for the old kotlinx.serialization runtime (0.10-era API), which no registry serves.
// The serializer, decoder and encoder types as the app's own serializers use them.
package kotlinx.serialization

/** Describes a serialized type by name. */
interface SerialDescriptor {
    val name: String
}

/** Source of a value being deserialized. */
interface Decoder

/** Target of a value being serialized. */
interface Encoder

/** Reads and writes values of type [T]. */
interface KSerializer<T> {
    val descriptor: SerialDescriptor
    fun deserialize(decoder: Decoder): T
    fun serialize(encoder: Encoder, obj: T)
}

open class SerializationException(message: String?, cause: Throwable? = null) :
    IllegalArgumentException(message, cause)
