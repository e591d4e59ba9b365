/*
 * Routes a click to one action chosen by kind, casting target to the type that branch expects, so
 * a mismatched pair throws ClassCastException on click. Kinds 0 to 3 call methods on app objects,
 * and any other kind drives an ExoPlayer control view through reflection.
 */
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
                // Reports the fixed pair 0, 0 whatever view was clicked; nothing happens while no
                // listener is set.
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
                // Here target is an inner-class instance of the player control view, and its
                // outer-instance field this$0 yields that view; a missing field throws
                // NoSuchFieldException.
                val videoPlayer = target.javaClass.getDeclaredField("this${'$'}0").apply { isAccessible = true }.get(target) as com.google.android.exoplayer2.ui.StyledPlayerControlView // inner adapter of the library
                val player = com.google.android.exoplayer2.ui.StyledPlayerControlView::class.java.getDeclaredField("player").apply { isAccessible = true }.get(videoPlayer) as com.google.android.exoplayer2.Player? // private in the library
                if (player != null) {
                    val currentQuality = player.trackSelectionParameters
                    // Clears every override for track type 1, which is audio in this library, and
                    // re-enables that type, so selection falls back to the default parameters.
                    player.trackSelectionParameters = currentQuality.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build()
                    val settingsAdapter = com.google.android.exoplayer2.ui.StyledPlayerControlView::class.java.getDeclaredField("settingsAdapter").apply { isAccessible = true }.get(videoPlayer)!! // private in the library
                    // Sets the subtext of row 1 in the settings list to a fixed string resource
                    // before the popup is closed; with no player attached none of this runs and
                    // the popup stays open.
                    settingsAdapter.javaClass.getDeclaredMethod("setSubTextAtPosition", Int::class.javaPrimitiveType, String::class.java).apply { isAccessible = true }.invoke(settingsAdapter, 1, videoPlayer.resources.getString(2131952123))
                    (com.google.android.exoplayer2.ui.StyledPlayerControlView::class.java.getDeclaredField("settingsWindow").apply { isAccessible = true }.get(videoPlayer) as android.widget.PopupWindow).dismiss() // private in the library
                }
            }
        }
    }
}
