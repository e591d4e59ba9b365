/*
 * Applies a per-dimension spec from a VectorSpecProvider to each component of a vector, so values,
 * velocities and end velocities are computed dimension by dimension. Results go into three cached
 * vectors, each allocated on first use. Each call overwrites and returns the same instance, so a
 * caller that keeps a result must copy it before the next call.
 */
package animation

/**
 * This class simply interpolates with each value dimension, using the spec that the
 * provider returns for that dimension.
 */
class KeyframesVectorSpec<V : AnimationVector> private constructor(
    private val specs: VectorSpecProvider
) : VectorizedDurationBasedAnimationSpec<V> {

    private lateinit var valueVector: V
    private lateinit var velocityVector: V
    private lateinit var endVelocityVector: V

    /**
     * Uses one DebugLog spec for all dimensions by returning it for any index.
     */
    constructor(anim: DebugLog) : this(object : VectorSpecProvider {
        override fun get(dimension: Int): DebugLog = anim
    })

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        if (!::valueVector.isInitialized) {
            valueVector = initialValue.newVector()
        }

        for (i in 0 until valueVector.size) {
            valueVector[i] = specs[i].getValueFromNanos(
                playTimeNanos,
                initialValue[i],
                targetValue[i],
                initialVelocity[i]
            )
        }
        return valueVector
    }

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        // The duration is the longest per-dimension duration: 300 ms and 500 ms give 500 ms, and a
        // zero-dimension vector gives 0.
        var maxValue = 0L
        // Use max duration from each value dimension as the anim duration
        for (i in 0 until initialValue.size) {
            val duration = specs[i].getDurationNanos(
                initialValue[i],
                targetValue[i],
                initialVelocity[i]
            )
            maxValue = maxOf(maxValue, duration)
        }
        return maxValue
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // Velocity vectors are shaped from initialVelocity, while the value vector comes from
        // initialValue.
        if (!::velocityVector.isInitialized) {
            velocityVector = initialVelocity.newVector()
        }

        for (i in 0 until velocityVector.size) {
            velocityVector[i] = specs[i].getVelocityFromNanos(
                playTimeNanos,
                initialValue[i],
                targetValue[i],
                initialVelocity[i]
            )
        }
        return velocityVector
    }

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        if (!::endVelocityVector.isInitialized) {
            endVelocityVector = initialVelocity.newVector()
        }

        for (i in 0 until endVelocityVector.size) {
            endVelocityVector[i] = specs[i].getEndVelocity(
                initialValue[i],
                targetValue[i],
                initialVelocity[i]
            )
        }
        return endVelocityVector
    }
}
