package waterplan

/**
 * The cup sizes the water tracker offers, by unit: [ANDROID_CONTAINER_SIZE] in ml (cup unit 0),
 * [DRINK_CONTAINER_SIZE] in fl oz (cup unit 1). Both have the same number of cups, so one cup
 * index (WaterPlanPrefs.cupIndex) selects in either.
 */
object CupSizes {
    @JvmField
    val ANDROID_CONTAINER_SIZE = intArrayOf(100, 150, 200, 250, 300, 400, 500)

    @JvmField
    val DRINK_CONTAINER_SIZE = intArrayOf(4, 5, 7, 8, 10, 14, 17)

    /** The ml sizes (cup unit 0), under the name the drink-water screen reads. */
    @JvmStatic
    val defaultUnitVolumes: IntArray
        get() = ANDROID_CONTAINER_SIZE

    /** The fl oz sizes (cup unit 1), under the name the drink-water screen reads. */
    @JvmStatic
    val altUnitVolumes: IntArray
        get() = DRINK_CONTAINER_SIZE

    /** The ml sizes. */
    @JvmStatic
    val cupSizes: IntArray
        get() = ANDROID_CONTAINER_SIZE
}
