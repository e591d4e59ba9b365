/*
 * Loads the cover image for one exercise into a MuscleHighLightView and then sets which parts of
 * the view are visible, based on the load result. load() builds a file name from the exercise id,
 * the constant 4 and the view's animated flag, then suspends while loadByAoeGlideSuspend fills the
 * cover image view. It branches on the returned UiState: a success shows the cover along with
 * either a downloaded mark or a badge. Empty and Loading results both fall back to the default
 * image.
 */
package app.workout.ui3

import android.view.View
import androidx.lifecycle.data.vo.ActionFrames
import app.download3.buildFileName
import app.params.decodeString
import app.util2.ExerciseIdSets
import app.util2.UiState
import app.util2.loadByAoeGlideSuspend
import app.text.FormatHelper
import auth.Logger2 as TraceLogger
import ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView

/**
 * startTime is compared with System.currentTimeMillis() after a successful load, so it must be a
 * wall-clock millisecond timestamp.
 */
class MuscleHighLightCoverLoader(
    val exerciseId: Int,
    val view: MuscleHighLightView,
    val frames: ActionFrames?,
    val startTime: Long
) {
    suspend fun load() {
        TraceLogger.forTag(decodeString("", "")).log(FormatHelper.format(exerciseId, "", "", StringBuilder()))
        // The constant 4 has to match the 4 used in the path check and in the
        // downloadedActionFramesMap lookup below, because it is part of both the file name and the
        // frame key.
        val staticFileName = buildFileName(exerciseId, 4, view.animated)
        val bgPathState = loadByAoeGlideSuspend(
            view.context, staticFileName, MuscleHighLightView.Companion.peekBinding(view).coverImageView
        )

        when (bgPathState) {
            is UiState.Message2 -> {
                // 仅当加载结果仍对应当前动作时才更新视图
                try {
                    // The path is compared with a name built from view.data's id, not from
                    // exerciseId. If the view was rebound to another exercise while load() was
                    // suspended, the names differ and the view is left as it is. A null view.data
                    // throws here and is caught below.
                    if (bgPathState.path == buildFileName(
                            view.data!!.id,
                            4,
                            view.animated
                        )
                    ) {
                        // Hides the placeholder, loading, preview and overlay views so that only
                        // the loaded cover remains.
                        MuscleHighLightView.Companion.peekBinding(view).defaultImageView.visibility =
                            View.GONE
                        MuscleHighLightView.Companion.peekBinding(view).loadingView.visibility =
                            View.GONE
                        MuscleHighLightView.Companion.peekBinding(view).previewView.visibility =
                            View.GONE
                        MuscleHighLightView.Companion.peekBinding(view).overlayView.visibility =
                            View.GONE
                        MuscleHighLightView.Companion.peekBinding(view).coverImageView.visibility =
                            View.VISIBLE
                        val downloadedActionFramesMap = frames?.downloadedActionFramesMap
                        // If frames for key 4 are already downloaded, the downloaded mark replaces
                        // the badge. Otherwise the badge is shown only when the view's current id
                        // is in primaryIds (for an animated view) or alternateIds (for a static
                        // view), and the mark is hidden.
                        if (downloadedActionFramesMap != null && downloadedActionFramesMap.containsKey(4)) {
                            MuscleHighLightView.Companion.peekBinding(view).badgeView.visibility =
                                View.GONE
                            MuscleHighLightView.Companion.peekBinding(view).downloadedMarkView.visibility =
                                View.VISIBLE
                        } else {
                            MuscleHighLightView.Companion.peekBinding(view).badgeView.visibility =
                                if ((if (view.animated) ExerciseIdSets.primaryIds else ExerciseIdSets.alternateIds).contains(
                                        view.data!!.id
                                    )
                                )
                                    View.VISIBLE
                                else
                                    View.GONE
                            MuscleHighLightView.Companion.peekBinding(view).downloadedMarkView.visibility =
                                View.GONE
                        }
                        // Logs the exercise id together with the milliseconds elapsed since
                        // startTime.
                        TraceLogger.forTag(decodeString("", ""))
                            .log(
                                (decodeString("", ""))
                                        + exerciseId
                                        + decodeString(
                                    "",
                                    ""
                                ) + (System.currentTimeMillis() - startTime)
                            )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is UiState.Empty -> {
                TraceLogger.forTag(decodeString("", "")).log(FormatHelper.format(exerciseId, "", "", StringBuilder()))
                try {
                    // Shows the default image and hides the loading and badge views, and leaves
                    // the cover image's visibility unchanged. Any Throwable is passed to
                    // TraceLogger instead of reaching the caller.
                    MuscleHighLightView.Companion.peekBinding(view).defaultImageView.visibility =
                        View.VISIBLE
                    MuscleHighLightView.Companion.peekBinding(view).loadingView.visibility =
                        View.GONE
                    MuscleHighLightView.Companion.peekBinding(view).badgeView.visibility = View.GONE
                } catch (throwable: Throwable) {
                    TraceLogger.error(throwable)
                }
            }

            is UiState.Loading -> {
                TraceLogger.forTag(decodeString("", "")).log(FormatHelper.format(exerciseId, "", "", StringBuilder()))
                try {
                    // Makes the same visibility changes as the Empty branch.
                    MuscleHighLightView.Companion.peekBinding(view).defaultImageView.visibility =
                        View.VISIBLE
                    MuscleHighLightView.Companion.peekBinding(view).loadingView.visibility =
                        View.GONE
                    MuscleHighLightView.Companion.peekBinding(view).badgeView.visibility = View.GONE
                } catch (throwable: Throwable) {
                    TraceLogger.error(throwable)
                }
            }
        }
    }
}
