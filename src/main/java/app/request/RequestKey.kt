/*
 * Value key built from a request spec, an optional tag and a request type, with equality and
 * hashing over all three.
 */
package app.request

import app.diskcache.RequestSpec
import app.diskcache.RequestType

internal class RequestKey(
    val request: RequestSpec,
    val tag: String?,
    val type: RequestType
) : BaseKey() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is RequestKey && request == other.request && tag == other.tag && type == other.type
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31; a null tag counts as 0, which keeps the hash
        // consistent with equals.
        return ((request.hashCode() * 31) + (tag?.hashCode() ?: 0)) * 31 + type.hashCode()
    }
}
