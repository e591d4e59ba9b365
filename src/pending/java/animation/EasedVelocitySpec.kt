/*
 * Builds a velocity vector one dimension at a time for a given play time, filling and returning
 * the same lazily created vector on every call.
 */
package animation

import kotlin.math.sign

internal class EasedVelocitySpec<V : AnimationVector> constructor(
        private val easing: Z.z0_2
) {
    val initialVelocity: Float = 0f

    private lateinit var valueVector: V
    private lateinit var velocityVector: V
    private lateinit var endVelocityVector: V

    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V): V {
        if (!::velocityVector.isInitialized) {
            velocityVector = initialValue.newVector()
        }

        for (i in 0 until velocityVector.size) {
            val velocity = targetValue[i]
            val playTimeMillis = playTimeNanos / 1000000L
            // Fling started with this dimension's velocity, sampled at the play time
            val flingInfo = easing.a.a(velocity)
            val duration = flingInfo.c
            // Play time becomes a fraction of duration: 250_000_000 ns is 250 ms, which with
            // duration 1000 gives 0.25. Dividing by that duration and multiplying by 1000 then
            // gives a per-second rate.
            val splinePoint = Z.a_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
            velocityVector[i] = sign(flingInfo.a) * splinePoint.b * flingInfo.b / duration * 1000.0f
        }
        return velocityVector
    }
}
