package reorder

/** One row of the workout card order list: a card ([viewType] 0) or a group title (1), by its id. */
data class ReorderItem(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val viewType: Int
)
