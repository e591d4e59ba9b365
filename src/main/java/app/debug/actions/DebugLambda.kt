package app.debug.actions

import androidx.compose.runtime.Composable
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew

/** Screen content; the drawing itself is left to the activity. */
fun debugScreenContent(activity: DebugActivityNew): @Composable () -> Unit = {
    activity.ScreenContent()
}

/** Finds the next delimiter at or after [currentIndex]; a match is one character long, null when none is left. */
fun CharSequence.nextDelimiterRange(delimiters: CharArray, currentIndex: Int): Pair<Int, Int>? {
    val index = indexOfAny(delimiters, currentIndex, false)
    if (index < 0) {
        return null
    }
    return Pair(index, 1)
}
