package app.musicapps

/**
 * A music app the user can open from the workout: its id (also its place in the choice list),
 * icon, small icon, name and package. [priority] orders the list (recently opened apps first).
 */
class AppChoiceItem(
    @JvmField val id: Int,
    @JvmField val iconRes: Int,
    @JvmField val smallIconRes: Int,
    @JvmField val label: String,
    @JvmField val packageName: String
) {
    /** The same value as [id], under the name the pickers use. */
    @JvmField
    val appId: Int = id

    /** The same value as [id]: the choice lists compare the selected position with it. */
    @JvmField
    val index: Int = id

    @JvmField
    var priority: Int = 0

    /** The same value as [label]. */
    val name: String
        get() = label
}
