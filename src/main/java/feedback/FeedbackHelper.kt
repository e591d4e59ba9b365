package feedback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Asks for feedback after workouts: counts the finished workouts; the feedback question is on
 * ([isEnabled]) once a few workouts have been finished.
 */
object FeedbackHelper {
    private const val PREFS = "feedback_helper"
    private const val KEY_FINISHED = "finished_workouts"
    private const val MIN_WORKOUTS = 3

    private var finishedCount = -1

    /** True once the user has finished enough workouts to be asked. */
    @JvmStatic
    val isEnabled: Boolean
        get() = finishedCount >= MIN_WORKOUTS

    /** A workout was finished: counts it. */
    @JvmStatic
    fun onExerciseFinished(activity: Activity) {
        val prefs = activity.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val count = prefs.getInt(KEY_FINISHED, 0) + 1
        prefs.edit().putInt(KEY_FINISHED, count).apply()
        finishedCount = count
    }

    /** Opens the e-mail composer with the user's feedback as the text and [subject] as the subject. */
    @JvmStatic
    @JvmOverloads
    fun sendFeedback(context: Context, content: String, subject: String = "") {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, content)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Feedback about one exercise's voice: [sendFeedback] with the exercise named in the subject. */
    @JvmStatic
    fun sendAudioFeedback(context: Context, content: String, actionName: String) {
        sendFeedback(context, content, actionName)
    }
}
