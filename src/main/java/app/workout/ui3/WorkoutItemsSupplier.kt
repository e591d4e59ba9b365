/*
 * Builds the workout entries for the workout currently set on a WorkoutListDialog by mapping its
 * workoutId to fixed groups of item ids passed to WorkoutInfoFactory.createItem. For most ids, a
 * flag derived from HealthPrefs.getGender2() through CommonUtils.isFlagEnabled selects between two
 * groups. The list is rebuilt on every invoke, and any id outside the listed ones gives an empty
 * list.
 */
package app.workout.ui3

import android.app.Activity
import app.util.CommonUtils
import app.util2.WorkoutInfoFactory
import app.weight.HealthPrefs
import app.workout.WorkoutData
import ralrerio.dumbbellapp.homeworkout.view.WorkoutListDialog

/**
 * A plain () -> List<WorkoutData>, so it can be passed wherever a supplier function is expected;
 * the Activity is handed to every createItem call.
 */
class WorkoutItemsSupplier(
    private val context: Activity,
    private val dialog: WorkoutListDialog,
) : () -> List<WorkoutData> {
    /**
     * Every createItem call here passes 0 first and an empty string last; only the item id changes
     * between entries.
     */
    override fun invoke(): List<WorkoutData> {
        // Read when invoked, not at construction, so the result follows whatever workoutId the
        // dialog holds at that moment.
        val id = dialog.workoutId
        // Evaluated even for the ids 200100–200103, which ignore it.
        val flagEnabled = CommonUtils.isFlagEnabled(HealthPrefs.getGender2())
        // Ids must match exactly; any other value, including 0, falls through to an empty list
        // rather than an error.
        return when (id) {
            // Ids 200000–200003 share one pattern: with the flag on the item ids are
            // 1000N1–1000N3, and with it off they are 1000N4–1000N6, where N is one more than the
            // last digit of the workout id. For example, 200002 with the flag off gives 100034,
            // 100035 and 100036.
            200000L -> {
                if (flagEnabled) {
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 100011, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100012, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100013, context, ""),
                    )
                } else {
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 100014, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100015, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100016, context, ""),
                    )
                }
            }
            // Same shape as 200000, in the 10002x range.
            200001L -> {
                if (flagEnabled) {
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 100021, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100022, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100023, context, ""),
                    )
                } else {
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 100024, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100025, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100026, context, ""),
                    )
                }
            }
            // Same shape, 10003x range.
            200002L -> {
                if (flagEnabled) {
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 100031, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100032, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100033, context, ""),
                    )
                } else {
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 100034, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100035, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100036, context, ""),
                    )
                }
            }
            // Same shape, 10004x range; the last of the three-item groups that depend on the flag.
            200003L -> {
                if (flagEnabled) {
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 100041, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100042, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100043, context, ""),
                    )
                } else {
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 100044, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100045, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 100046, context, ""),
                    )
                }
            }
            // Ids 200100–200103 ignore the flag and give three items, 1100N1–1100N3, so 200100
            // gives 110011, 110012 and 110013.
            200100L -> {
                listOf(
                    WorkoutInfoFactory.createItem((0).toInt(), 110011, context, ""),
                    WorkoutInfoFactory.createItem((0).toInt(), 110012, context, ""),
                    WorkoutInfoFactory.createItem((0).toInt(), 110013, context, ""),
                )
            }
            200101L -> {
                listOf(
                    WorkoutInfoFactory.createItem((0).toInt(), 110021, context, ""),
                    WorkoutInfoFactory.createItem((0).toInt(), 110022, context, ""),
                    WorkoutInfoFactory.createItem((0).toInt(), 110023, context, ""),
                )
            }
            200102L -> {
                listOf(
                    WorkoutInfoFactory.createItem((0).toInt(), 110031, context, ""),
                    WorkoutInfoFactory.createItem((0).toInt(), 110032, context, ""),
                    WorkoutInfoFactory.createItem((0).toInt(), 110033, context, ""),
                )
            }
            200103L -> {
                listOf(
                    WorkoutInfoFactory.createItem((0).toInt(), 110041, context, ""),
                    WorkoutInfoFactory.createItem((0).toInt(), 110042, context, ""),
                    WorkoutInfoFactory.createItem((0).toInt(), 110043, context, ""),
                )
            }
            // 200104 and 200105 return four items each: 1100N1–1100N4 with the flag on and
            // 1100N5–1100N8 with it off, so 200104 with the flag on gives 110051 through 110054.
            200104L -> {
                if (flagEnabled) {
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 110051, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110052, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110053, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110054, context, ""),
                    )
                } else {
                    // Flag off: the next four ids, 110055–110058.
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 110055, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110056, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110057, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110058, context, ""),
                    )
                }
            }
            // Same four-item shape as 200104, in the 11006x range; the flag-off group is
            // 110065–110068.
            200105L -> {
                if (flagEnabled) {
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 110061, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110062, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110063, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110064, context, ""),
                    )
                } else {
                    listOf(
                        WorkoutInfoFactory.createItem((0).toInt(), 110065, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110066, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110067, context, ""),
                        WorkoutInfoFactory.createItem((0).toInt(), 110068, context, ""),
                    )
                }
            }
            else -> emptyList()
        }
    }
}
