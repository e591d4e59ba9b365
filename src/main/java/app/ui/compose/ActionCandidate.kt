package app.ui.compose

/** Which main button the streak screen shows. */
enum class ActionCandidate {
    START,
    CONTINUE,
    CLOSE,
}
