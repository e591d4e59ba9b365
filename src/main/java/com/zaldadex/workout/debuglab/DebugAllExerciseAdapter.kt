/*
 * Adapter that shows one row per workout action, ordered by ascending `actionId`. Each row shows
 * "id_name" and checks the exercise file for the current resource type. A present, non-empty file
 * shows "whole" and its MD5 hash. Anything else shows "Need to download" with an empty hash. Rows
 * whose id has no entry in `exerciseVoMap` get no new text or colours.
 */
package com.zaldadex.workout.debuglab

import ralrerio.dumbbellapp.homeworkout.R
import androidx.core.content.ContextCompat
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import shared.app.workout.data.user.UserGender as GenderUtils
import appcontext.AppContextHolder as DebugFileUtils
import shared.app.media.storage.ActionFileUtils as ActionFileManager
import util.Md5Utils
import util.UserSettings
import workout.WorkoutUtils

class DebugAllExerciseAdapter(private val workoutVo: WorkoutVo) :
    BaseQuickAdapter<ActionListVo, BaseViewHolder>(
        R.layout.adapter_debug_all_exercise,
        workoutVo.dataList.sortedWith(Comparator { o1, o2 -> o1.actionId.compareTo(o2.actionId) })
    ) {

    override fun convert(helper: BaseViewHolder, item: ActionListVo) {
        val exercise = workoutVo.exerciseVoMap[item.actionId]
        if (exercise != null) {
            val name = exercise.name
            helper.setText(2131363390, "${item.actionId}_$name")
            // the returned file is not used here
            ActionFileManager.getActionFile(mContext, item.actionId.toString(), GenderUtils.isMale(UserSettings.gender))
            // The `!!` throws if the exercise has a null name.
            val file = WorkoutUtils.getExerciseFile(DebugFileUtils.getAppContext(), name!!, UserSettings.getResourceType())
            // A zero-length file takes the download branch, the same as a missing file.
            if (file.exists() && file.length() > 0) {
                helper.setText(2131363379, "whole")
                helper.setTextColor(2131363379, ContextCompat.getColor(mContext, 2131099984))
                val md5 = Md5Utils.fileMd5(file)
                helper.setText(2131363385, md5)
                // MD5 of an empty file
                if (md5 == "d41d8cd98f00b204e9800998ecf8427e") {
                    helper.setTextColor(2131363385, ContextCompat.getColor(mContext, 2131100766))
                } else {
                    helper.setTextColor(2131363385, ContextCompat.getColor(mContext, 2131099984))
                }
            } else {
                helper.setText(2131363379, "Need to download")
                helper.setTextColor(2131363379, ContextCompat.getColor(mContext, 2131099816))
                helper.setText(2131363385, "")
            }
        }
    }
}
