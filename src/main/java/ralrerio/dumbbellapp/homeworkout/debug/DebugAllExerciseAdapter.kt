/*
 * Lists every action of a workout in ascending action id order, each with its image, an "[id]name"
 * label and the state of its audio file. For each row it finds the exercise by id, binds the
 * image, then looks up the audio file by exercise name and the current gender setting. A file that
 * exists and is non-empty is marked green, and its text is shown in green or red depending on
 * whether it equals a decoded string. A missing or empty file is marked red and its content field
 * is cleared.
 */
package ralrerio.dumbbellapp.homeworkout.debug

import ralrerio.dumbbellapp.homeworkout.R
import appcontext.AppContextHolder as AppHelper
import app.util2.ImageBinder as ImageLoader
import strings.StringDecoder
import dispatch.ImageLoadCallback
import app.support.GenderSettings as ExerciseDirs
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.audio3.AudioPaths
import logging.Logger

/**
 * sortedBy returns a new list ordered by action id, so rows appear in id order whatever order the
 * workout uses.
 */
class DebugAllExerciseAdapter(private val workout: WorkoutVo) :
    BaseQuickAdapter<ActionListVo, BaseViewHolder>(
        R.layout.item_debug_all_exercise,
        workout.dataList.sortedBy { it.actionId }
    ) {

    override fun convert(holder: BaseViewHolder, item: ActionListVo) {
        val exerciseVo = workout.exerciseVoMap[item.actionId]

        if (exerciseVo != null) {
            val exerciseName = exerciseVo.name

            // Any throwable from image binding is logged and swallowed, so the text fields below
            // are still bound.
            try {
                val imageView = holder.getView<ImageView>(R.id.iv_exercise)
                ImageLoader.bind(mContext, item.actionId, imageView, ImageLoadCallback(2))
            } catch (t: Throwable) {
                Logger.log(t)
            }


            // For action id 12 named Squat the label reads "[12]Squat".
            holder.setText(R.id.tv_exercise, "[${item.actionId}]$exerciseName")

            val file = AudioPaths.getAudioFile(AppHelper.getAppContext(),
                exerciseName, ExerciseDirs.stateOf())

            // A zero-length file counts as absent and takes the red branch.
            if (file.exists() && file.length() > 0) {
                holder.setText(R.id.tv_file_state,
                    StringDecoder.decode("", ""))

                holder.setTextColor(
                    R.id.tv_file_state, ContextCompat.getColor(
                        mContext,
                        R.color.text_green
                    )
                )
                // Reads the whole file as text (UTF-8) to show it in full.
                val fileContent = file.readText()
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

                // Cleared so a recycled row doesn't keep a previous file's text.
                holder.setText(R.id.tv_content, "")
            }
        }
    }
}
