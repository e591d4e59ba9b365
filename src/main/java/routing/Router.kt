package routing

/** Holds the app's router proxy, set once when the app router is created. */
object Router {
    @JvmField
    var instance: Any? = null
}
