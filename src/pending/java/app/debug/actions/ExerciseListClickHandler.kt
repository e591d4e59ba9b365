/*
 * When a TextView is tapped, starts an action download for a fixed list of exercise ids, tagged
 * with the current gender, and passes ItemClickHandler the activity and the request.
 */
package app.debug.actions

import android.widget.TextView
import downloader.Downloader
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity
import request.ActionDownloadRequest
import app.support.GenderSettings

class ExerciseListClickHandler(
    val exercises: ArrayList<Int>,
    private val activity: DebugAllExerciseActivity
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // toList copies exercises, so the request does not see later changes to the list.
        val request = ActionDownloadRequest(
            1L,
            exercises.toList(),
            ArrayList(),
            GenderSettings.currentGender()
        )

        Downloader.download(request, ItemClickHandler(activity, request))
    }
}
