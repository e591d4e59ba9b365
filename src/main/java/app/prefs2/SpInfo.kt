/*
 * Pairs a stored value with the time it was updated. Gson serializes the fields as "value" and
 * "updateTime", and the class is also Java Serializable. Two instances are equal only when both
 * fields match.
 */
package app.prefs2

import java.io.Serializable
import com.google.gson.annotations.SerializedName as SerializedKey

class SpInfo<T>
constructor(@field:SerializedKey("value") val value: T?, @field:SerializedKey("updateTime") val updateTime: Long) : Serializable {
    /** The stored value (the same as value). */
    val data: T?
        get() = value

    /** When the value was stored (the same as updateTime). */
    val time: Long
        get() = updateTime

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpInfo<*>) return false
        // Uses the value's equals, with two nulls counted as equal.
        if (value != other.value) return false
        if (updateTime != other.updateTime) return false
        return true
    }

    override fun hashCode(): Int {
        // A null value hashes as 0, so equal instances always give equal hashes.
        var result = value?.hashCode() ?: 0
        result = 31 * result + (updateTime.hashCode())
        return result
    }

    override fun toString(): String = "SpInfo(value=$value, updateTime=$updateTime)"
}
