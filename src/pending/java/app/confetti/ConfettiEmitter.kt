/*
 * Builds confetti particles on demand: the constructor registers addConfetti as host.emitAction,
 * and each call of that action appends one ConfettiParticle to particles. Position, speed and
 * angle are drawn between each range's start and its optional end. Size, shape and colour are
 * picked at random from the arrays.
 */
package app.confetti

import particles.ConfettiParticle
import models.ConfettiConfig
import models.ConfettiShape
import models.ConfettiSize
import models.Vector2
import motion.ConfettiLocation
import motion.ConfettiVelocity
import java.util.ArrayList
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

class ConfettiEmitter(
    val location: ConfettiLocation,
    val velocity: ConfettiVelocity,
    val sizes: Array<ConfettiSize>,
    val shapes: Array<ConfettiShape>,
    val colors: IntArray,
    val config: ConfettiConfig,
    val host: ConfettiHost
) {
    val random = Random()
    val gravity: Vector2 = Vector2(0f, 0.01f)

    val particles = ArrayList<ConfettiParticle>()

    init {
        host.emitAction = ::addConfetti
    }

    private fun addConfetti() {
        val xEnd = location.xEnd
        // When xEnd is set, x is a uniform point between x and xEnd: x 100, xEnd 300 and r 0.25
        // give 150. y is worked out the same way.
        val x = if (xEnd != null) {
            val dx = xEnd - location.x
            val r = location.random.nextFloat()
            location.x + (r * dx)
        } else location.x

        val yEnd = location.yEnd
        val y = if (yEnd != null) {
            val dy = yEnd - location.y
            val r = location.random.nextFloat()
            location.y + (r * dy)
        } else location.y

        val pos = Vector2(x, y)
        // Each array must be non-empty, because Random.nextInt(0) throws IllegalArgumentException.
        val size = sizes[random.nextInt(sizes.size)]
        val shape = shapes[random.nextInt(shapes.size)]
        val color = colors[random.nextInt(colors.size)]

        val speedEnd = velocity.maxSpeed
        val speed = if (speedEnd != null) {
            velocity.minSpeed + ((speedEnd - velocity.minSpeed) * velocity.random.nextFloat())
        } else velocity.minSpeed
        angle@ run {
            val angleEnd = velocity.maxAngle
            val angle = if (angleEnd != null) {
                velocity.minAngle + ((angleEnd - velocity.minAngle) * velocity.random.nextDouble())
            } else velocity.minAngle
            // The angle is in radians, since cos and sin take radians; an angle of 0 gives a
            // velocity of (speed, 0).
            val x = cos(angle).toFloat() * speed
            val y = speed * sin(angle).toFloat()
            particles.add(ConfettiParticle(
                pos,
                color,
                size,
                shape,
                config.lifespan,
                config.fading,
                Vector2(x, y))
            )
        }


    }
}
