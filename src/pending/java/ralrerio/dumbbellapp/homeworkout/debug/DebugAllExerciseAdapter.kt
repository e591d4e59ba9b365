package ralrerio.dumbbellapp.homeworkout.debug

import ralrerio.dumbbellapp.homeworkout.R
import app.AppHelper
import common.ImageLoader
import strings.StringDecoder
import imageload.ImageLoadCallback
import exercisefiles.FileTextReader
import exercisefiles.ExerciseDirs
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlin.jvm.internal.k_2
import logging.Logger

class DebugAllExerciseAdapter(private val workout: WorkoutVo) :
    BaseQuickAdapter<ActionListVo, BaseViewHolder>(
        R.layout.item_debug_all_exercise,
        workout.dataList.sortedBy { it.actionId }
    ) {

    override fun convert(holder: BaseViewHolder, item: ActionListVo) {
        val exerciseVo = workout.exerciseVoMap[item.actionId]

        if (exerciseVo != null) {
            val exerciseName = exerciseVo.name

            try {
                val imageView = holder.getView<ImageView>(R.id.iv_exercise)
                ImageLoader.loadActionImage(mContext, item.actionId, imageView, ImageLoadCallback(2))
            } catch (t: Throwable) {
                Logger.log(t)
            }


            holder.setText(R.id.tv_exercise, "[${item.actionId}]$exerciseName")

            val file = k_2.o(AppHelper.getAppContext(),
                exerciseName, ExerciseDirs.defaultDir())

            if (file.exists() && file.length() > 0) {
                holder.setText(R.id.tv_file_state,
                    StringDecoder.decode("", ""))

                holder.setTextColor(
                    R.id.tv_file_state, ContextCompat.getColor(
                        mContext,
                        R.color.text_green
                    )
                )
                val fileContent = FileTextReader.readText(file)
                holder.setText(
                    R.id.tv_content,
                    fileContent
                )

                if (fileContent == StringDecoder.decode("", "")) {
                    holder.setTextColor(
                        R.id.tv_content, ContextCompat.getColor(
                            mContext,
                            R.color.unique_red
                        )
                    )
                } else {
                    holder.setTextColor(
                        R.id.tv_content, ContextCompat.getColor(
                            mContext,
                            R.color.text_green
                        )
                    )
                }

            } else {

                holder.setText(R.id.tv_file_state,
                    StringDecoder.decode("", ""))

                holder.setTextColor(
                    R.id.tv_file_state, ContextCompat.getColor(
                        mContext,
                        R.color.value_red
                    )
                )

                holder.setText(R.id.tv_content, "")
            }
        }
    }
}
