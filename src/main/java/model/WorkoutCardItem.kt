package model

/**
 * A card of the workouts list: the workout's [name], its [cover] picture, the line under the
 * name ([exerciseTotal], e.g. how many exercises), the workout [id] and the card's colour
 * ([colorRes]).
 */
data class WorkoutCardItem(
    @JvmField val name: String,
    @JvmField val cover: Int,
    @JvmField val exerciseTotal: String,
    @JvmField val id: Long,
    @JvmField val colorRes: Int
)
