/*
 * A state reducer that copies a DayStreakUtils.StreakData snapshot and a motivation text into the
 * streak state and chooses the action button type. Fields it does not set, such as source, keep
 * their previous values.
 */
package app.ui.compose

import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils
import ralrerio.dumbbellapp.homeworkout.feature.streak.StreakViewModel

internal class StreakUiStateMapper(
    private val streakState: DayStreakUtils.StreakData,
    private val viewModel: StreakViewModel,
    private val motivationText: String
) : (StreakUiState) -> StreakUiState
{
    override fun invoke(p1: StreakUiState): StreakUiState {
        val streakCount = streakState.currentStreak
        // The widget check comes first, so a screen opened from a widget always gets CLOSE.
        // Otherwise, a streak of 3 with today done gives CONTINUE, and the same streak with today
        // not done gives START.
        val buttonType = when {
            viewModel.isFromWidget -> {
                ActionCandidate.CLOSE
            }

            streakCount == 0 || !streakState.isTodayDone -> {
                ActionCandidate.START
            }

            else -> {
                ActionCandidate.CONTINUE
            }
        }
        return p1.copy(
            streakCount = streakCount,
            bestStreak = streakState.bestStreak,
            weekDays = streakState.weekDays,
            buttonType = buttonType,
            motivationText = motivationText
        )
    }

}
