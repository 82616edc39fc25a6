// Stand-in for the konfetti library (nl.dionsegijn.konfetti), which no registry serves.
// Collects how particles look and move, then emits them into its KonfettiView.
package nl.dionsegijn.konfetti

import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import java.util.Random

class ParticleSystem internal constructor(private val view: KonfettiView) {

    internal val colors = ArrayList<Int>()
    internal val shapes = ArrayList<Shape>()
    internal val sizes = ArrayList<Size>()
    internal var minAngle = 0.0
    internal var maxAngle = 0.0
    internal var minSpeed = 1f
    internal var maxSpeed = 1f
    internal var timeToLive = 2000L
    internal var fadeOut = false
    internal var minX = 0f
    internal var maxX: Float? = null
    internal var minY = 0f
    internal var maxY: Float? = null

    // Emission: particles per second, until emitUntil (uptime ms).
    internal var rate = 0
    internal var emitStart = 0L
    internal var emitUntil = 0L
    internal var emitted = 0
    internal val particles = ArrayList<KonfettiView.Particle>()
    internal val random = Random()

    fun addColors(vararg colors: Int): ParticleSystem = apply { this.colors.addAll(colors.toList()) }

    /** Directions in degrees, 0 pointing right and 90 down. */
    fun setDirection(minDegrees: Double, maxDegrees: Double): ParticleSystem = apply {
        minAngle = minDegrees
        maxAngle = maxDegrees
    }

    /** Speeds in pixels per frame of 1/60 s. */
    fun setSpeed(minSpeed: Float, maxSpeed: Float): ParticleSystem = apply {
        this.minSpeed = minSpeed
        this.maxSpeed = maxSpeed
    }

    fun setTimeToLive(timeInMs: Long): ParticleSystem = apply { timeToLive = timeInMs }

    fun setFadeOutEnabled(fade: Boolean): ParticleSystem = apply { fadeOut = fade }

    fun addShapes(vararg shapes: Shape): ParticleSystem = apply { this.shapes.addAll(shapes) }

    fun addSizes(vararg sizes: Size): ParticleSystem = apply { this.sizes.addAll(sizes) }

    /** Particles start at a random point of this area; a null max keeps that coordinate at its min. */
    fun setPosition(minX: Float, maxX: Float?, minY: Float, maxY: Float?): ParticleSystem = apply {
        this.minX = minX
        this.maxX = maxX
        this.minY = minY
        this.maxY = maxY
    }

    /** Emits [particlesPerSecond] particles a second for [emittingTime] ms. */
    fun streamFor(particlesPerSecond: Int, emittingTime: Long) {
        rate = particlesPerSecond
        view.start(this, emittingTime)
    }
}
