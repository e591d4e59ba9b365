package routing

/** Hands out the app's router as the router interface the caller needs. */
object RouterProvider {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(): T = Router.instance as T
}
