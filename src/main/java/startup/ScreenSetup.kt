package startup

import android.app.Activity
import android.view.WindowManager
import com.zaldadex.workout.framework.data.WorkoutSp

/** Window set-up of the workout screen: the screen stays on when the user asked for it. */
object ScreenSetup {
    @JvmStatic
    fun init(activity: Activity) {
        if (WorkoutSp.keepScreenOn) {
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
