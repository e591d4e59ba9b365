package jalrazo

/** Keys under which the MVI view models keep their state in the SavedStateHandle (as app.mvi.MviBaseViewModel does). */
object StateKeys {
    const val STATE_KEY = "state"
}
