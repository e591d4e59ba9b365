/*
 * Collects pointer positions into per-axis trackers and fits low-degree polynomials by least
 * squares. updateTrackers pushes a change's history and current position, keyed by uptime, into
 * the x and y trackers of a PostFlingContinuation. solveLeastSquares orthonormalizes powers of x
 * into m, records the triangular factor r, and back-substitutes to get the coefficients. dot is
 * the inner product that both loops share.
 */
package util.sets

import util.checks.Preconditions
import util.collections.ActionConstants
import util.collections.ArrayExtensions
import util.geometry.OffsetPacking
import util.input.ActionCandidate
import util.input.PointerChange
import util.input.RankLookup

object CurveFitting {
    // Feeds the change's history and current position into both trackers; the trackers are
    // cleared on a down change, and on an up change that follows a pause of more than 40.
    fun updateTrackers(tracker: PostFlingContinuation, change: PointerChange) {
        // A new down starts a fresh gesture, so samples from an earlier gesture are dropped.
        if (RankLookup.changedToDown(change)) {
            ArrayExtensions.fill(tracker.xTracker.samples, null)
            tracker.xTracker.index = 0
            ArrayExtensions.fill(tracker.yTracker.samples, null)
            tracker.yTracker.index = 0
            tracker.lastTimestamp = 0L
        }
        val up = RankLookup.changedToUp(change)
        val n = change.uptime
        // Up changes add no samples; they only decide whether to reset.
        if (!up) {
            var list = change.history
            if (list == null) {
                list = ActionConstants.EMPTY_LIST
            }

            val length = list.size
            for (index in 0..<length) {
                val h = list[index] as ActionCandidate
                val n2 = h.uptime
                val c = h.position
                tracker.xTracker.addDataPoint(OffsetPacking.getX(c), n2)
                tracker.yTracker.addDataPoint(OffsetPacking.getY(c), n2)
            }
            val n3 = change.position
            tracker.xTracker.addDataPoint(OffsetPacking.getX(n3), n)
            tracker.yTracker.addDataPoint(OffsetPacking.getY(n3), n)
        }
        // For example, with lastTimestamp 100, an up at uptime 150 gives 50 > 40 and clears both
        // trackers, while an up at 130 keeps them.
        if (RankLookup.changedToUp(change) != false && n - tracker.lastTimestamp > 40) {
            ArrayExtensions.fill(tracker.xTracker.samples, null)
            tracker.xTracker.index = 0
            ArrayExtensions.fill(tracker.yTracker.samples, null)
            tracker.yTracker.index = 0
            tracker.lastTimestamp = 0L
        }
        // This is set after any reset, so the next change measures its pause from this one.
        tracker.lastTimestamp = n
    }

    /**
     * Sums over arr1's length; arr2 must be at least as long, or indexing throws.
     */
    fun dot(arr1: FloatArray, arr2: FloatArray): Float {
        val length = arr1.size
        var result = 0.0f
        for (i in 0..<length) {
            result += arr1[i] * arr2[i]
        }
        return result
    }

    // Fits a polynomial of degree at most 2 through the points by a Gram-Schmidt QR
    // decomposition and writes its coefficients to result by back substitution.
    fun solveLeastSquares(xValues: FloatArray, yValues: FloatArray, numPoints: Int, result: FloatArray) {

        val maxDegree = 2
        if (numPoints == 0) {
            Preconditions.fail("At least one point must be provided")
        }
        // The degree drops when there are few points: 1 point fits a constant, 2 a line, and 3 or
        // more a parabola.
        val degree = maxDegree.coerceAtMost(numPoints - 1)
        val n = degree + 1

        val q = Array(n) { FloatArray(numPoints) }
        val m = Array(n) { FloatArray(numPoints) }
        val r = Array(n) { FloatArray(n) }

        // Row j of q holds x to the power j at each point; for x = 2 the column reads 1, 2, 4.
        for (i in 0..<numPoints) {
            q[0][i] = 1.00f
            for (j in 1..<n) {
                q[j][i] = q[j - 1][i] * xValues[i]
            }
        }

        for (i in 0..<n) {
            System.arraycopy(q[i], 0, m[i], 0, numPoints)

            // Removes projections onto earlier orthonormal rows, with each projection taken from
            // the already reduced m[i].
            for (j in 0..<i) {
                val dot = dot(m[i], m[j])
                for (k in 0..<numPoints) {
                    m[i][k] -= dot * m[j][k]
                }
            }

            var norm = Math.sqrt(dot(m[i], m[i]).toDouble()).toFloat()
            // Clamping keeps a dependent row, whose remainder is near zero, from dividing by zero.
            if (norm < 1.0E-6f) {
                norm = 1.0E-6f
            }

            val scale = 1.00f / norm
            for (k in 0..<numPoints) {
                m[i][k] *= scale
            }

            for (j in 0..<n) {
                // Entries below the diagonal are set to 0 directly, so r is upper triangular.
                r[i][j] = if (j < i) 0.00f else dot(m[i], q[j])
            }
        }

        // Solves r·c = m·y from the highest coefficient down, because each row needs the
        // coefficients after it; result needs degree + 1 entries.
        for (i in degree downTo 0) {
            result[i] = dot(m[i], yValues)
            for (j in degree downTo i + 1) {
                result[i] -= r[i][j] * result[j]
            }
            // A row that depended on earlier ones has a near-zero diagonal; its coefficient is 0.
            result[i] = if (Math.abs(r[i][i]) < 1.0E-6f) 0.00f else result[i] / r[i][i]
        }
    }
}
