package admodel

/** What served a loaded ad: the network, the ad format tag ("B", "NB", ...) and the slot id. */
class AdResult(
    @JvmField val network: String,
    @JvmField val format: String,
    @JvmField val slotId: String?,
) {
    override fun toString(): String = "$network-$format-$slotId"
}
