/*
 * Resumes the exercise when the dialog it is attached to closes, unless a tip holds the action,
 * and refreshes the favorite icon from the plan saved in WorkoutSp;
 * MyDoActionFragment.showSpeedDialog attaches it.
 */
package app.exercise.ui

import android.content.DialogInterface
import app.support.WorkoutAppList
import com.zaldadex.workout.framework.data.WorkoutSp
import ralrerio.dumbbellapp.homeworkout.R

/**
 * 对话框关闭时的 [DialogInterface.OnDismissListener]。
 *
 * 若片段不在恢复中，则刷新图标状态、继续播放，
 * 并根据当前计划更新收藏图标。
 *
 * @param fragment 拥有播放器视图和收藏图标视图的 [MyDoActionFragment]。 */
class ExerciseDismissListener(
    val fragment: MyDoActionFragment
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        if (!fragment.isShowingTip) {
            fragment.setPaused(false)
            fragment.exercisePlayView.play()
            // A plan id without a matching entry leaves currentFavorite null and shows the
            // empty-favorite icon.
            var appChoiceItem = WorkoutAppList.findWorkoutById(WorkoutSp.planId)
            fragment.currentFavorite = appChoiceItem
            if (appChoiceItem != null) {
                fragment.ivFavorite.setImageResource(appChoiceItem.iconRes)
            } else {
                fragment.ivFavorite.setImageResource(R.drawable.ic_favorite_none)
            }
        }
    }
}
