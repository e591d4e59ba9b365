package callbacks

/** A step a dialog runs when its button is pressed. */
interface Action {
    fun perform()
}
