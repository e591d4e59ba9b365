package dialogs

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import ralrerio.dumbbellapp.homeworkout.R

/**
 * The first-visit guide of the workout instruction screen (how the instruction list works);
 * [onAction] runs once the user closes it.
 */
class GuideDialog(context: Context) : AppCompatDialog(context) {

    var onAction: (() -> Any?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_workout_instruction)
        setCanceledOnTouchOutside(true)
        setOnDismissListener {
            Companion.isShowing = false
            onAction?.invoke()
        }
    }

    override fun show() {
        Companion.isShowing = true
        super.show()
    }

    companion object {
        /** Whether a guide is on screen now (other hints wait for it). */
        var isShowing = false
    }
}
