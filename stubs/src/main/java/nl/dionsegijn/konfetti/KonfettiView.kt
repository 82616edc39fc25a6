// Stand-in for the konfetti library (nl.dionsegijn.konfetti), which no registry serves.
// A view that runs its particle systems: each frame it emits, moves, fades and draws the particles,
// and redraws itself while any particle is alive.
package nl.dionsegijn.konfetti

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import nl.dionsegijn.konfetti.models.Shape

open class KonfettiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    internal class Particle(
        var x: Float, var y: Float, var vx: Float, var vy: Float,
        val color: Int, val shape: Shape, val sizePx: Float, val mass: Float, val bornAt: Long
    ) {
        var alpha = 255
    }

    private val systems = ArrayList<ParticleSystem>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lastFrame = 0L

    /** A new particle system that emits into this view. */
    fun build(): ParticleSystem = ParticleSystem(this)

    internal fun start(system: ParticleSystem, emittingTime: Long) {
        val now = SystemClock.uptimeMillis()
        system.emitStart = now
        system.emitUntil = now + emittingTime
        system.emitted = 0
        if (systems.isEmpty()) lastFrame = now
        systems.add(system)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = SystemClock.uptimeMillis()
        // Frames of 1/60 s since the last draw, as speeds are in pixels per frame.
        val frames = ((now - lastFrame).coerceAtMost(100L)) / (1000f / 60f)
        lastFrame = now
        val density = resources.displayMetrics.density
        val iterator = systems.iterator()
        while (iterator.hasNext()) {
            val system = iterator.next()
            emit(system, now, density)
            step(system, now, frames)
            for (p in system.particles) {
                paint.color = p.color
                paint.alpha = p.alpha
                // Each particle is drawn flat and never rotated in this stub, unlike the konfetti
                // library, whose confetti spin as they fall.
                if (p.shape == Shape.CIRCLE) {
                    canvas.drawCircle(p.x, p.y, p.sizePx / 2f, paint)
                } else {
                    canvas.drawRect(p.x - p.sizePx / 2f, p.y - p.sizePx / 2f, p.x + p.sizePx / 2f, p.y + p.sizePx / 2f, paint)
                }
            }
            if (now >= system.emitUntil && system.particles.isEmpty()) iterator.remove()
        }
        if (systems.isNotEmpty()) postInvalidateOnAnimation()
    }

    private fun emit(system: ParticleSystem, now: Long, density: Float) {
        val until = minOf(now, system.emitUntil)
        val due = ((until - system.emitStart) * system.rate / 1000L).toInt()
        val r = system.random
        while (system.emitted < due) {
            system.emitted++
            val angle = Math.toRadians(system.minAngle + r.nextDouble() * (system.maxAngle - system.minAngle))
            val speed = system.minSpeed + r.nextFloat() * (system.maxSpeed - system.minSpeed)
            val size = if (system.sizes.isEmpty()) null else system.sizes[r.nextInt(system.sizes.size)]
            val x = system.maxX?.let { system.minX + r.nextFloat() * (it - system.minX) } ?: system.minX
            val y = system.maxY?.let { system.minY + r.nextFloat() * (it - system.minY) } ?: system.minY
            system.particles.add(Particle(
                x, y, (Math.cos(angle) * speed).toFloat(), (Math.sin(angle) * speed).toFloat(),
                if (system.colors.isEmpty()) 0xFFFF0000.toInt() else system.colors[r.nextInt(system.colors.size)],
                if (system.shapes.isEmpty()) Shape.RECT else system.shapes[r.nextInt(system.shapes.size)],
                (size?.sizeInDp ?: 16) * density, size?.mass ?: 5f, now))
        }
    }

    private fun step(system: ParticleSystem, now: Long, frames: Float) {
        val iterator = system.particles.iterator()
        while (iterator.hasNext()) {
            val p = iterator.next()
            val age = now - p.bornAt
            if (age >= system.timeToLive || p.y > height + p.sizePx) {
                iterator.remove()
                continue
            }
            // Gravity pulls heavier particles down faster.
            p.vy += 0.01f * p.mass * frames
            p.x += p.vx * frames
            p.y += p.vy * frames
            if (system.fadeOut) {
                p.alpha = (255 * (1f - age.toFloat() / system.timeToLive)).toInt().coerceIn(0, 255)
            }
        }
    }
}
