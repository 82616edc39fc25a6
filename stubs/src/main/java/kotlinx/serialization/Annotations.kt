// Stand-in for the old kotlinx.serialization runtime (0.10-era API), which no registry serves.
// The annotations the app puts on its JSON models; kept at run time, read by ReflectionSerializer.
package kotlinx.serialization

import kotlin.reflect.KClass

/** Marks a class as mapped; on a type use, [with] names the serializer for that type. */
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
annotation class Serializable(val with: KClass<out KSerializer<*>> = KSerializer::class)

/** The JSON key of a property. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerialName(val value: String)

/** The property may be missing from the input (it keeps its default). */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Optional

/** The property must be present in the input. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Required
