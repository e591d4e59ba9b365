/*
 * Runs one of three jobs chosen by kind, casting owner to the type that job needs: restarting the
 * app through its splash intent, loading water and week data for DrinkDetailActivity, or
 * cancelling a CoroutineWorker's job once its future is cancelled.
 */
package app.settings

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.CoroutineWorker
import app.activity.tracker.ActivityStack
import app.dispatch.DispatchRunnable2
import app.router.RouterHolder
import com.zaldadex.workout.waterplan.data.WaterRecordRepository
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity
import strings.StringDecoder
import kotlin.system.exitProcess

class TaskRunnable(val owner: Any, val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      0 -> { // restartApp
        val context = owner as Context
        try {
          ActivityStack.finishAll()
          val intent = RouterHolder.router.getSplashIntent(context)
          intent.putExtra(StringDecoder.decode("", ""), true)
          context.startActivity(intent)
          // The process is killed and exited right after startActivity; an exception before that
          // point is printed and the app keeps running.
          android.os.Process.killProcess(android.os.Process.myPid())
          exitProcess(0)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      1 -> { // loadDayContent
        val activity = owner as DrinkDetailActivity
        activity.waterDao = WaterRecordRepository.getOrCreate(activity).waterRecordDao()
        activity.weeks = activity.loadWeekWorkouts(null)
        // The loading above runs on whatever thread executes this runnable, so the follow-up step
        // is posted to the main looper.
        Handler(Looper.getMainLooper()).post(DispatchRunnable2(activity, 3))
      }
      else -> { // cancel the job once the future was cancelled
        val self = owner as CoroutineWorker
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        if (self.future.isCancelled) {
          self.job.cancel(null)
        }
      }
    }
  }
}
