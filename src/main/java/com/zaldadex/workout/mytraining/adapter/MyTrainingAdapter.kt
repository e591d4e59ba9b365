/*
 * Shows each MyTrainingPlan with its name and a lowercased exercise-count label. Tapping the row's
 * more icon opens a popup with rename and delete entries at the icon's window position. While the
 * popup is shown, the activity window's alpha is dropped to 0.7. Both entries receive the popup
 * and a TrainingEditAction built from this adapter, the plan and the row position, so their
 * handlers act on that row.
 */
package com.zaldadex.workout.mytraining.adapter

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import c8.TrainingEditAction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cylalor.workouthelper.vo.MyTrainingPlan
import ralrerio.dumbbellapp.homeworkout.R
import f8.DeleteClickListener
import f8.DismissListener
import f8.RenameClickListener
import java.util.Locale

class MyTrainingAdapter protected constructor() :
        BaseQuickAdapter<MyTrainingPlan, BaseViewHolder>(0){

    override fun convert(helper: BaseViewHolder, item: MyTrainingPlan?) {
        item?.let {
            helper.setText(R.id.training_name_tv,it.name)
            // Counts of 0 or 1 use the singular string and counts of 2 or more use the plural.
            // Example: with 3, the text is "3 " followed by the lowercased plural.
            val exerciseNumS = if (it.getExerciseCount() <= 1) {
                val string: String = mContext.resources.getString(R.string.cp_rp_exercise)
                string.lowercase(Locale.getDefault())
            } else {
                val string: String = mContext.resources.getString(R.string.cp_rp_exercises)
                string.lowercase(Locale.getDefault())
            }
            helper.setText(R.id.training_num_tv,"${it.exerciseCount} $exerciseNumS")
            helper.getView<ImageView>(R.id.training_more_iv).setOnClickListener { moreIv ->
                val position = helper.layoutPosition
                // mContext must be an Activity; the cast throws otherwise, and both the popup and
                // the window dimming depend on it.
                val activity = mContext as Activity
                val editAction = TrainingEditAction(this, it, position)
                val popupView = LayoutInflater.from(activity).inflate(R.layout.cp_popup_edit, null, false)
                val renameTv = popupView.findViewById<TextView>(R.id.rename_tv)
                val deleteTv = popupView.findViewById<TextView>(R.id.delete_tv)
                // The size comes from dimension resources truncated to whole pixels. The final
                // true makes the popup focusable.
                val popupWindow = PopupWindow(
                    popupView,
                    activity.resources.getDimension(R.dimen.cp_training_edit_popup_width_big).toInt(),
                    activity.resources.getDimension(R.dimen.cp_training_edit_popup_height_big).toInt(),
                    true
                )
                // A transparent background together with outside-touchable lets taps outside the
                // popup close it.
                popupWindow.setBackgroundDrawable(ColorDrawable(0))
                popupWindow.isOutsideTouchable = true
                popupWindow.isTouchable = true
                val location = IntArray(2)
                // x is written to index 0 and y to index 1, so the popup's top-left corner lands
                // on the icon's top-left corner.
                moreIv.getLocationInWindow(location)
                // dim the activity while the popup is shown
                val attributes: WindowManager.LayoutParams = activity.window.attributes
                attributes.alpha = 0.7f
                activity.window.attributes = attributes
                // DismissListener is given the activity whose window alpha was changed above.
                popupWindow.setOnDismissListener(DismissListener(activity))
                popupWindow.showAtLocation(moreIv, Gravity.TOP or Gravity.LEFT, location[0], location[1])
                renameTv.setOnClickListener(RenameClickListener(popupWindow, editAction))
                deleteTv.setOnClickListener(DeleteClickListener(popupWindow, editAction))
            }
        }
    }

}
