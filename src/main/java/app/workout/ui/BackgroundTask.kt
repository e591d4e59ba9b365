/*
 * A single Runnable whose kind number picks what its untyped target is cast to and what it does
 * with it. Kind 0 expands a bottom sheet, 1 writes a flag to shared preferences, 2 drains and
 * reschedules a delayed-action queue, and 3 opens the workout database. Any other kind resumes an
 * exercise fragment's player. A target that does not match its kind fails with a
 * ClassCastException.
 */
package app.workout.ui

import android.content.Context
import android.view.View
import app.database.WorkoutRepository
import app.exercise.ui.ExercisePlayFragment
import app.ui.events.DelayedActionQueue
import app.ui.events.GuideComposables
import app.ui.events.SharedPrefsHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BackgroundTask(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // BottomSheetBehavior.from throws unless the view's layout params carry a
                // BottomSheetBehavior, so the target must be the sheet view itself.
                val bottomSheetBehavior = BottomSheetBehavior.from(target as View)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            1 -> {
                SharedPrefsHelper.getInstance(target as Context).put(
                    "sdk_flags",
                    GuideComposables.JvmStatic_generated
                )
            }

            2 -> {
                val queue = target as DelayedActionQueue
                synchronized(queue) {
                    // Copying the keys first lets a task add or remove queue entries on this
                    // thread while the loop runs, without breaking the iteration.
                    val list = ArrayList(queue.tasks.keys)
                    for (it in list) {
                        it.run()
                    }

                    // Reschedule while tasks remain registered
                    if (queue.tasks.keys.size > 0) {
                        // Reposting queue.task keeps the drain repeating every delayMillis, and
                        // the loop stops once the map is empty.
                        DelayedActionQueue.handler.postDelayed(
                            queue.task,
                            queue.delayMillis
                        )
                    }
                }
            }

            // The splash screen opens the workout database on a background thread
            3 -> WorkoutRepository.initDatabase(target as Context)

            else -> {
                val fragment = target as ExercisePlayFragment
                // The fragment may be detached by the time this posted task runs; touching its
                // player view then would fail.
                if (fragment.isAdded) {
                    fragment.getExercisePlayView().play()
                }
            }
        }
    }

}
