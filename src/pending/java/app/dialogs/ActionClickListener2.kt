package app.dialogs

import android.view.View
import app.exercise.ui.WorkoutCardSelectFragment
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.ui.adapter.ResultAdapter
import ralrerio.dumbbellapp.homeworkout.view.AdjustLevelToast

/**
 * 作用：处理响应点击事件。
 */
class ActionClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as FirstWorkoutDialog).confirmAndDismiss()
            }

            1 -> {
                val adapter = target as ResultAdapter
                adapter.resultListener?.onChildSelected(0, 0)
            }

            2 -> {
                val fragment = target as WorkoutCardSelectFragment
                fragment.toggleCardSelection(
                    200002L,
                    200102L,
                    fragment.card4Background,
                    fragment.card4Icon,
                    fragment.card4Label,
                    decodeString("", "")
                )
            }

            3 -> {
                val view = target as AdjustLevelToast
                if (!view.hiding) {
                    view.hide()
                }
            }

            else -> {
                val controller = target as com.google.android.exoplayer2.ui.d_2.a_2
                val videoPlayer = controller.`this$0$`
                val player = videoPlayer.h0
                if (player != null) {
                    val currentQuality = player.getSelectionParameters()
                    videoPlayer.h0.setSelectionParameters(currentQuality.toBuilder().clearOverrides(1).setTypeEnabled(1).build())
                    videoPlayer.f.b[1] = videoPlayer.resources.getString(2131952123)
                    videoPlayer.k.dismiss()
                }
            }
        }
    }
}
