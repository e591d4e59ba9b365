package ads.inmobi

/** Hears how an InMobi SDK initialisation ended: true once the SDK is ready, false otherwise. */
fun interface ActionOrder {
    fun onResult(success: Boolean)
}
