package app.ui.compose

/** Where the day-streak screen was opened from: the app itself or the streak widget. */
enum class StreakSource {
    NORMAL,
    WIDGET
}
