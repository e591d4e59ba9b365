package app.config

class RateConfig {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // No fields are compared, so any two RateConfig instances are equal.
        return other is RateConfig
    }

    // No fields are compared in equals, so every instance shares one hash code.
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "RateConfig(rate=0, speaker=null)"
    }
}
