/*
 * Builds the first page's cards from the saved card order, or from the default order when none is
 * saved. It takes the entries at indices 1 to 4 and turns each id into a WorkoutCardItem with its
 * label, icon, status text and colour resource.
 */
package workoutlist

import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.data.WorkoutCardOrderConfig
import app.util2.CodeLabelHelper
import model.WorkoutCardItem
import app.params.decodeString
class WorkoutCardsFirstPageFragment : BaseWorkoutCardsFragment() {
    override fun loadWorkoutCards(): List<WorkoutCardItem> {
        val workouts = ArrayList<Number>()
        val orderPref = AppSp.workoutCardOrderConfig
        val workCards = orderPref?.orderList ?: WorkoutCardOrderConfig.createDefault().orderList
        // `until` excludes 5, so four cards are made; the order list needs at least five entries
        // or the lookup throws.
        for (i in 1 until 5) {
            workouts.add(workCards[i])
        }

        val context = requireActivity()
        return workouts.map {
            val id = it.toLong()
            val iconAndColorRes = CodeLabelHelper.getIconAndColorRes(id)
            val label = CodeLabelHelper.getFormattedLabel(context, id)
            val statusLabel = CodeLabelHelper.getStatusLabel(context, id)
            // Element 0 of the resource pair is passed second and element 1 last.
            WorkoutCardItem(label, iconAndColorRes[0], statusLabel, id, iconAndColorRes[1])
        }
    }

    override fun getPageKey(): String = decodeString("","")
}
