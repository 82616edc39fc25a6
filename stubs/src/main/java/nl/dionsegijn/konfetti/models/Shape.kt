// Stand-in for the konfetti library (nl.dionsegijn.konfetti), which no registry serves.
package nl.dionsegijn.konfetti.models

/** The shape a particle is drawn with. */
enum class Shape {
    RECT, CIRCLE
}
