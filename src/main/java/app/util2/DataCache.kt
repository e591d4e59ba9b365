package app.util2

/** Holds the list that a finished background load hands over (app.dispatch.SwitchFunction, kind 1). */
object DataCache {
    @JvmStatic
    var list: ArrayList<*>? = null
}
