package app.settings

import android.content.IntentSender
import android.util.Log
import app.exercise.ui.MyDoActionFragment
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity
import com.google.android.gms.auth.api.identity.BeginSignInResult
import strings.StringDecoder

class ActionFunction(val owner: Any, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(data: Any?): Any? =
    when (kind) {
      0 -> {
        val activity = owner as ManageAccountActivity
        val result = data as BeginSignInResult
        try {
          val intentSender = result.pendingIntent.intentSender
          activity.startIntentSenderForResult(intentSender, activity.signInRequestCode, null, 0, 0, 0)
        } catch (e: IntentSender.SendIntentException) {
          Log.e(activity.TAG, StringDecoder.decode("", "") + e.localizedMessage)
        }
        Unit
      }
      // Kind 1 was kotlinx.serialization's object-serializer descriptor lambda (it only checked its
      // argument types); the library keeps its own copy.
      1 -> Unit
      2 -> {
        val position = data as Long?
        if (position != null && position == 0L) {
          val fragment = owner as MyDoActionFragment
          fragment.pausedTime = fragment.exercisePlayView.getCurrentPosition()
        }
        Unit
      }
      // The other kind was a Moloco ad-renderer retry setup, which that SDK keeps in its own copy.
      else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
