// Stand-in for the old kotlinx.serialization runtime (0.10-era API), which no registry serves.
package kotlinx.serialization.internal

import kotlinx.serialization.SerialDescriptor

/** A descriptor that carries the class name only. */
open class SerialClassDescImpl(override val name: String) : SerialDescriptor
