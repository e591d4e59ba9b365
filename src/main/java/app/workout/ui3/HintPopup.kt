/*
 * Builds a full-screen hint overlay whose title, description and discard label come from the given
 * string resources, with a preview image chosen by the gender flag. When both an anchor
 * ExercisePopup and a target view are given, the title is laid over the target's on-screen
 * position and the backdrop is moved to just below it. The init block only builds and wires the
 * window, and showing it is left to callers. The keep and discard buttons, the dismiss listener,
 * the backdrop and the title each get handlers, some built from this popup and others from fixed
 * codes. onConfirm and onCancel are only stored as properties.
 */
package app.workout.ui3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.dispatch.ClientPluginFunction
import app.dispatch.PopupActionLambda
import app.dispatch.ValueCallback2
import app.settings.ClickDispatcher
import app.support.GenderSettings
import app.ui.listeners.ActionRunnable
import app.util.CommonUtils
import v7.DimenUtil
import v7.ViewUtils
import ralrerio.dumbbellapp.homeworkout.R

class HintPopup(
    context: Context,
    anchorPopup: ExercisePopup?,
    targetView: View?,
    titleRes: Int,
    messageRes: Int,
    buttonRes: Int,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
) {
    val context: Context = context
    val popupWindow: PopupWindow

    @JvmField
    var popupState: ActionRunnable? = null

    init {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.popup_hint, null)

        val previewImage = popupView.findViewById<ImageView>(R.id.image_hint_preview)
        val keepButton = popupView.findViewById<View>(R.id.btn_keep)
        val discardButton = popupView.findViewById<View>(R.id.btn_discard)
        val backdrop = popupView.findViewById<View>(R.id.hint_backdrop)
        val titleView = popupView.findViewById<TextView>(R.id.hint_title)
        titleView.setText(titleRes)
        popupView.findViewById<TextView>(R.id.hint_description).setText(messageRes)
        popupView.findViewById<TextView>(R.id.txt_hint_discard).setText(buttonRes)

        previewImage.setImageResource(
            if (CommonUtils.isFlagEnabled(GenderSettings.gender))
                R.drawable.background_f else R.drawable.background_m
        )

        // This is null when no anchor popup is passed, and then the positioning block is skipped
        // and the layout's own placement stands.
        val anchorContentView: View? = anchorPopup?.let {
            val contentView: View = it.popupWindow.contentView
            contentView
        }
        if (targetView != null && anchorContentView != null) {
            // Lay the title over the target view's on-screen bounds
            val location = IntArray(2)
            targetView.getLocationOnScreen(location)
            // These are absolute screen coordinates, so they line up with the overlay only because
            // the window below fills the screen with clipping turned off.
            titleView.x = location[0].toFloat()
            titleView.y = location[1].toFloat()
            val params = titleView.layoutParams as ViewGroup.LayoutParams
            params.width = anchorContentView.width
            params.height = targetView.height
            titleView.layoutParams = params

            val offset = DimenUtil.dpToPx(context, 26f)
            // The backdrop's top overlaps the bottom 26dp of the target. For example, a target at
            // y=400 with height 100 on a 3x density screen gives 400 + 100 - 78 = 422.
            backdrop.y = location[1].toFloat() + targetView.height - offset
        }

        popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Turning clipping off lets the window extend past the screen bounds, so its origin can
        // match the screen origin used for the title placement.
        popupWindow.isClippingEnabled = false
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isFocusable = true

        ViewUtils.bindClick(keepButton, ValueCallback2(this, 2))
        ViewUtils.bindClick(discardButton, PopupActionLambda(this, 2))

        popupWindow.setOnDismissListener(PopupDismissListener(this))

        backdrop.setOnClickListener(ClickDispatcher(ClientPluginFunction(1), 5))
        titleView.setOnClickListener(ClickDispatcher(ToastUtil(0), 5))
    }

}
