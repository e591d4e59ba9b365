package ratedialog

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.util2.RatePrefs
import com.google.android.play.core.review.ReviewManagerFactory
import rateconfig.RateOptions
import rateevents.RateEventHandler

/**
 * The rate dialog's button: four or five stars open the store's in-app review (the store page when
 * that fails) and tell [handler] onRate; fewer stars tell it onFeedback. Either way the prompt is
 * not shown again.
 */
class ClickListener(
    val parts: RatingDialogParts,
    val context: AppCompatActivity,
    val options: RateOptions,
    val handler: RateEventHandler
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val rating = parts.rating
        if (rating <= 0) return
        handler.onLog("Rate", rating.toString())
        RatePrefs.promptDisabled = true
        try {
            parts.dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (rating >= 4) {
            handler.onRate()
            openReview()
        } else {
            handler.onFeedback()
        }
    }

    private fun openReview() {
        try {
            val manager = ReviewManagerFactory.create(context)
            manager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful && !context.isFinishing) {
                    manager.launchReviewFlow(context, request.result)
                } else {
                    openStorePage()
                }
            }
        } catch (e: Exception) {
            handler.onError(e)
            openStorePage()
        }
    }

    private fun openStorePage() {
        if (options.end.isEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(options.end))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            handler.onError(e)
        }
    }
}
