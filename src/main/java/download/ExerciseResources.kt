package download

/**
 * The files one workout (or the next day of a plan) needs on the device: [names] are the exercise
 * images, [videoNames] the exercise videos, [descriptions] the exercises' names, for the coach
 * pictures of [gender] (1 male, 2 female). [id] tells the set apart.
 */
class ExerciseResources(
    val id: Long,
    val descriptions: List<String>,
    val names: List<String>,
    val gender: Int,
    val videoNames: List<String> = emptyList()
)
