// Stand-in for the konfetti library (nl.dionsegijn.konfetti), which no registry serves.
package nl.dionsegijn.konfetti.models

/** A particle size in dp; a heavier [mass] falls faster. */
data class Size(val sizeInDp: Int, val mass: Float = 5f)
