/*
 * Pairs a string key with a position, and bases equality and hashing on both fields so that
 * instances work as map or set keys.
 */
package app.workout.ui3

import app.params.decodeString

class StepCacheKey(val key: String, val position: Int) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is StepCacheKey) return false

        if (key != o.key) return false
        return position == o.position
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Uses the usual 31-multiplier combination. Any field added to equals must also be added
        // here, or equal keys could hash differently.
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return (decodeString("", "")
                + key
                + decodeString(
            "",
            ""
        ) + position + decodeString("", ""))
    }
}
