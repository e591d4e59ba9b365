package admodel

/** Why an ad request failed: a message for the log and the network's error code (0 when none). */
class AdError2(@JvmField val message: String, @JvmField val code: Int) {
    override fun toString(): String = "AdError2(code=$code, message=$message)"
}
