package callback

/** Told when the drink animation of a DrinkWaterAnimView has run to its end. */
interface DrinkWaterListener {
    fun onDrinkAnimationEnd()
}
