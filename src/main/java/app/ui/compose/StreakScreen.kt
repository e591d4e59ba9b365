@file:JvmName("StreakScreenKt")
@file:JvmMultifileClass

package app.ui.compose

import androidx.compose.runtime.Composable

/**
 * The day-streak screen: back and next-day buttons, the fire and counter, the week and the main
 * button ([onStartWorkout]).
 */
@Composable
fun StreakScreen(
    uiState: StreakUiState,
    onStartWorkout: () -> Unit,
    onBack: () -> Unit,
    onHome: () -> Unit,
    onCalendar: () -> Unit,
) {
    StreakMenu(
        state = uiState,
        onPreviousDay = onBack,
        onNextDay = onHome,
        onInfoClick = onCalendar,
        onActionClick = onStartWorkout,
    )
}
