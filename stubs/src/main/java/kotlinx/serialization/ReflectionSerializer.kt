// Stand-in for the old kotlinx.serialization runtime (0.10-era API), which no registry serves.
// The compiler plugin that writes a serializer() for each @Serializable class is not used here;
// this serializer maps such a class by reflection instead: each field is read from the key named by
// @SerialName (else the field name); a missing key fails unless the field is @Optional, which then
// keeps its constructor default. A type use marked @Serializable(with = X::class) is read by X.
package kotlinx.serialization

import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.json.JSON
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.lang.reflect.AnnotatedParameterizedType
import java.lang.reflect.AnnotatedType
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.KClass

/** The serializer of a @Serializable class, found by reflection. */
fun <T : Any> KClass<T>.serializer(): KSerializer<T> = ReflectionSerializer(this.java)

class ReflectionSerializer<T>(private val type: Class<T>) : KSerializer<T> {

    override val descriptor: SerialDescriptor = SerialClassDescImpl(type.name)

    override fun deserialize(decoder: Decoder): T {
        // This stub reads only a JSON input and fails on any other decoder. Serializers generated
        // by the kotlinx.serialization plugin read from any format's decoder.
        val input = decoder as? JSON.JsonInput ?: throw SerializationException("This stand-in reads JSON only")
        @Suppress("UNCHECKED_CAST")
        return decodeValue(type, null, input.readAsTree(), input.json) as T
    }

    override fun serialize(encoder: Encoder, obj: T) {
        // Writing always throws here. The plugin-generated serializers also serialize objects.
        throw UnsupportedOperationException("Only reading is supported")
    }

    private companion object {

        fun rawClass(t: Type): Class<*> = when (t) {
            is Class<*> -> t
            is ParameterizedType -> rawClass(t.rawType)
            is WildcardType -> rawClass(t.upperBounds[0])
            else -> Any::class.java
        }

        fun typeArg(t: Type, i: Int): Type =
            (t as? ParameterizedType)?.actualTypeArguments?.get(i)?.let { if (it is WildcardType) it.upperBounds[0] else it }
                ?: Any::class.java

        fun annotatedArg(a: AnnotatedType?, i: Int): AnnotatedType? =
            (a as? AnnotatedParameterizedType)?.annotatedActualTypeArguments?.getOrNull(i)

        fun objectOf(cls: Class<*>): Any =
            try { cls.getField("INSTANCE").get(null) } catch (e: NoSuchFieldException) {
                cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            }

        fun decodeValue(t: Type, annotated: AnnotatedType?, el: JsonElement, json: JSON): Any? {
            val with = annotated?.getAnnotation(Serializable::class.java)?.with
            if (with != null && with != KSerializer::class) {
                @Suppress("UNCHECKED_CAST")
                return (objectOf(with.java) as KSerializer<Any?>).deserialize(json.JsonInput(el))
            }
            if (el === JsonNull) return null
            val cls = rawClass(t)
            if (el is JsonPrimitive) {
                val s = el.content
                return when (cls) {
                    String::class.java, Any::class.java, CharSequence::class.java -> s
                    Int::class.javaPrimitiveType, Int::class.javaObjectType -> s.toInt()
                    Long::class.javaPrimitiveType, Long::class.javaObjectType -> s.toLong()
                    Float::class.javaPrimitiveType, Float::class.javaObjectType -> s.toFloat()
                    Double::class.javaPrimitiveType, Double::class.javaObjectType -> s.toDouble()
                    Short::class.javaPrimitiveType, Short::class.javaObjectType -> s.toShort()
                    Byte::class.javaPrimitiveType, Byte::class.javaObjectType -> s.toByte()
                    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> s.toBoolean()
                    Char::class.javaPrimitiveType, Char::class.javaObjectType -> s.single()
                    else -> if (cls.isEnum) enumValue(cls, s)
                            else throw SerializationException("Cannot read ${cls.name} from a primitive")
                }
            }
            if (el is JsonArray) {
                if (!Iterable::class.java.isAssignableFrom(cls)) throw SerializationException("Cannot read ${cls.name} from an array")
                val list = el.map { decodeValue(typeArg(t, 0), annotatedArg(annotated, 0), it, json) }
                return if (Set::class.java.isAssignableFrom(cls)) LinkedHashSet(list) else ArrayList(list)
            }
            el as JsonObject
            if (Map::class.java.isAssignableFrom(cls)) {
                val map = LinkedHashMap<String, Any?>()
                // Map keys are always kept as the JSON object's String keys, whatever key type the
                // field declares. The library decodes each key with the key type's serializer.
                for ((k, v) in el) map[k] = decodeValue(typeArg(t, 1), annotatedArg(annotated, 1), v, json)
                return map
            }
            if (!cls.isAnnotationPresent(Serializable::class.java)) {
                throw SerializationException("Can't locate serializer for ${cls.name}")
            }
            return decodeObject(cls, el, json)
        }

        fun enumValue(cls: Class<*>, name: String): Any {
            for (constant in cls.enumConstants) {
                val f = cls.getField((constant as Enum<*>).name)
                val serial = f.getAnnotation(SerialName::class.java)?.value ?: constant.name
                if (serial == name) return constant
            }
            throw SerializationException("${cls.name} has no value $name")
        }

        fun fieldsOf(cls: Class<*>): List<Field> =
            cls.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }

        fun keyOf(f: Field): String = f.getAnnotation(SerialName::class.java)?.value ?: f.name

        fun zeroOf(c: Class<*>): Any? = when (c) {
            Int::class.javaPrimitiveType -> 0
            Long::class.javaPrimitiveType -> 0L
            Float::class.javaPrimitiveType -> 0f
            Double::class.javaPrimitiveType -> 0.0
            Short::class.javaPrimitiveType -> 0.toShort()
            Byte::class.javaPrimitiveType -> 0.toByte()
            Boolean::class.javaPrimitiveType -> false
            Char::class.javaPrimitiveType -> 0.toChar()
            else -> null
        }

        fun decodeObject(cls: Class<*>, obj: JsonObject, json: JSON): Any {
            val fields = fieldsOf(cls)
            val keys = fields.map { keyOf(it) }
            if (json.strictMode) {
                for (k in obj.keys) if (k !in keys) throw SerializationException("Strict JSON encountered unknown key: $k")
            }
            val values = arrayOfNulls<Any?>(fields.size)
            val missing = BooleanArray(fields.size)
            for ((i, f) in fields.withIndex()) {
                val el = obj[keys[i]]
                if (el == null) {
                    if (!f.isAnnotationPresent(Optional::class.java)) {
                        throw SerializationException("Field '${keys[i]}' is required, but it was missing")
                    }
                    missing[i] = true
                    values[i] = zeroOf(f.type)
                } else {
                    values[i] = decodeValue(f.genericType, f.annotatedType, el, json)
                }
            }
            val types = fields.map { it.type }
            val masks = (fields.size + 31) / 32
            for (c in cls.declaredConstructors) {
                val p = c.parameterTypes.toList()
                if (missing.none { it } && p == types) return construct(c, values)
                // A Kotlin constructor with defaults: the fields' types, one Int mask per 32 parameters, a marker.
                if (p.size == types.size + masks + 1 && p.subList(0, types.size) == types &&
                    p.last().name == "kotlin.jvm.internal.DefaultConstructorMarker") {
                    val args = arrayOfNulls<Any?>(p.size)
                    System.arraycopy(values, 0, args, 0, values.size)
                    for (m in 0 until masks) {
                        var mask = 0
                        for (b in 0 until 32) if (m * 32 + b < missing.size && missing[m * 32 + b]) mask = mask or (1 shl b)
                        args[types.size + m] = mask
                    }
                    return construct(c, args)
                }
            }
            // No matching constructor: allocate and set the fields.
            val instance = com.google.gson.internal.UnsafeAllocator.create().newInstance(cls)
            // When no constructor matches, the instance is allocated without calling any
            // constructor. Missing @Optional fields then stay at the JVM zero value, and no
            // initializer or init block runs. The plugin-generated constructor would give those
            // fields their declared defaults.
            for ((i, f) in fields.withIndex()) {
                if (missing[i]) continue
                f.isAccessible = true
                f.set(instance, values[i])
            }
            return instance
        }

        fun construct(c: Constructor<*>, args: Array<Any?>): Any {
            c.isAccessible = true
            return try { c.newInstance(*args) } catch (e: java.lang.reflect.InvocationTargetException) {
                throw SerializationException(e.targetException.message, e.targetException)
            }
        }
    }
}
