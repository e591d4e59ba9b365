package app.config

class RateConfig {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // No fields are compared, so any two RateConfig instances are equal.
        return other is RateConfig
    }

    // speaker is never set, so hashing it throws
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "RateConfig(rate=0, speaker=null)"
    }
}
