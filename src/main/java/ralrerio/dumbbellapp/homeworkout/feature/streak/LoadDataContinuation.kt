/*
 * Refreshes the streak view model's state. computeStreakData runs on the IO dispatcher, then a
 * motivation line is chosen from string resources and passed with the data to vm.updateState. The
 * existing line is kept when it is non-empty and the shown streak count is unchanged, so repeated
 * loads do not reshuffle the message. Otherwise the choice depends on vm.source, the current
 * streak, the previous run, whether any workouts exist and whether today is done. Every branch
 * draws one of a few candidates at random.
 */
package ralrerio.dumbbellapp.homeworkout.feature.streak

import app.ui.compose.StreakUiStateMapper as DialogClickListener
import ralrerio.dumbbellapp.homeworkout.feature.streak.StreakViewModel as DayStreakVm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Loads the streak data of [DayStreakVm] off the main thread and picks a motivation text for it.
 */
internal class LoadDataContinuation(
    private val vm: DayStreakVm
) {
    suspend fun run() {
        // computeStreakData also writes the widget cache, so that storage work stays off the
        // caller's thread as well.
        val data = withContext(Dispatchers.IO) {
            DayStreakUtils.computeStreakData()
        }
        // Keep the motivation text if the streak hasn't changed
        val prev = vm.uiState.value
        val text = when {
            prev.motivationText.isNotEmpty() && prev.streakCount == data.currentStreak -> prev.motivationText
            else -> {
                val ctx = vm.appContext
                val isWorkoutFromWidget = vm.source == decodeString("", "")
                val streak = data.currentStreak
                // Streak-specific texts are used only when vm.source equals one of two decoded
                // values and the streak is positive; every other case falls to the general checks
                // below.
                if ((isWorkoutFromWidget || vm.source == decodeString("", "")) && streak > 0) {
                    val s = streak.toString()
                    // next is the day count being worked toward, so streak 5 gives "6"; some 4..6
                    // and 8..13 texts format it instead of s.
                    val next = (streak + 1).toString()
                    when {
                        // Checked first, so it overrides the count-based cases: previousStreak 1
                        // and streak 2 gives a beat-previous text, not a two-day one.
                        data.previousStreak > 0 && streak == data.previousStreak + 1 -> {
                            // Each candidate is a lambda, and only the one picked by random() is
                            // invoked, so only one string is fetched.
                            listOf(
                                { ctx.getString(R.string.streak_msg_beat_previous) },
                                { ctx.getString(R.string.streak_msg_beat_previous_great) },
                                { ctx.getString(R.string.streak_msg_beat_previous_record) }
                            ).random()()
                        }
                        // A single day with no earlier run gets the first-workout text; streak 1
                        // after an earlier run falls to the next case.
                        streak == 1 && data.previousStreak == 0 -> ctx.getString(R.string.streak_msg_first_workout)
                        streak == 1 -> {
                            listOf(
                                { ctx.getString(R.string.streak_msg_one_day_again) },
                                { ctx.getString(R.string.streak_msg_one_day_keep_up) },
                                { ctx.getString(R.string.streak_msg_one_day_to_streak) }
                            ).random()()
                        }
                        streak == 2 -> {
                            listOf(
                                { ctx.getString(R.string.streak_msg_you_two_days) },
                                { ctx.getString(R.string.streak_msg_two_days_great) },
                                { ctx.getString(R.string.streak_msg_two_days_streak) }
                            ).random()()
                        }
                        streak == 3 -> {
                            listOf(
                                { ctx.getString(R.string.streak_msg_three_in_row) },
                                { ctx.getString(R.string.streak_msg_three_in_row_great) },
                                { ctx.getString(R.string.streak_msg_three_in_row_maintain) }
                            ).random()()
                        }
                        streak in 4..6 -> {
                            listOf(
                                { ctx.getString(R.string.streak_msg_unstoppable, s) },
                                { ctx.getString(R.string.streak_msg_congratulations, next) },
                                { ctx.getString(R.string.streak_msg_almost_week_streak, s) },
                                { ctx.getString(R.string.streak_msg_unstoppable_full, next) }
                            ).random()()
                        }
                        streak == 7 -> {
                            listOf(
                                { ctx.getString(R.string.streak_msg_full_week) },
                                { ctx.getString(R.string.streak_msg_full_week_gym) },
                                { ctx.getString(R.string.streak_msg_full_week_rest) }
                            ).random()()
                        }
                        streak in 8..13 -> {
                            listOf(
                                { ctx.getString(R.string.streak_msg_two_weeks_streak, s) },
                                { ctx.getString(R.string.streak_msg_almost_your_best, s) },
                                { ctx.getString(R.string.streak_msg_new_personal_best, s) },
                                { ctx.getString(R.string.streak_msg_workout_streak, next) }
                            ).random()()
                        }
                        streak == 14 -> {
                            listOf(
                                { ctx.getString(R.string.streak_msg_two_week_milestone) },
                                { ctx.getString(R.string.streak_msg_two_week_habit) },
                                { ctx.getString(R.string.streak_msg_two_week_rest) }
                            ).random()()
                        }
                        else -> {
                            // Reached for streaks of 15 and above, because every smaller positive
                            // count is matched above.
                            listOf(
                                { ctx.getString(R.string.streak_msg_streak_unstoppable) },
                                { ctx.getString(R.string.streak_msg_day_streak, s) },
                                { ctx.getString(R.string.streak_msg_streak_of, s) },
                                { ctx.getString(R.string.streak_msg_streak_view, s) }
                            ).random()()
                        }
                    }
                } else if (!data.hasWorkouts) {
                    // Reached when there are no workout days at all, whatever the source.
                    listOf(
                        { ctx.getString(R.string.streak_msg_no_workouts) },
                        { ctx.getString(R.string.streak_msg_no_streak_common) }
                    ).random()()
                } else if (streak == 0) {
                    // Workouts exist but the last one is older than yesterday, so the current
                    // streak is 0.
                    listOf(
                        { ctx.getString(R.string.streak_msg_streak_lost) },
                        { ctx.getString(R.string.streak_msg_bodies_need) },
                        { ctx.getString(R.string.streak_msg_restart_today) }
                    ).random()()
                } else if (!data.isTodayDone) {
                    // The streak is still alive through yesterday, but today has no workout yet.
                    val streakStr = streak.toString()
                    listOf(
                        { ctx.getString(R.string.streak_msg_today_result, streakStr) },
                        { ctx.getString(R.string.streak_msg_today_matter, streakStr) },
                        { ctx.getString(R.string.streak_msg_keep_going, streakStr) }
                    ).random()()
                } else {
                    // Positive streak with today done, for sources other than the two handled
                    // above.
                    listOf(
                        { ctx.getString(R.string.streak_msg_best_work) },
                        { ctx.getString(R.string.streak_msg_phenomena_moment) },
                        { ctx.getString(R.string.streak_msg_best_body) }
                    ).random()()
                }
            }
        }
        // Builds the new state from the fresh data, the view model and the chosen text, and hands
        // it to vm.updateState.
        vm.updateState(DialogClickListener(data, vm, text))
    }
}
