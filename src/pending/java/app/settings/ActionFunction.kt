package app.settings

import android.content.IntentSender
import android.util.Log
import app.exercise.ui.MyDoActionFragment
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity
import com.google.android.gms.auth.api.identity.BeginSignInResult
import descriptors.DescriptorBuilder
import retry.ExceptionRetryCheck
import retry.ResponseRetryCheck
import retry.RetryConfig
import retry.RetryDelay
import rules.RetryRule
import serializers.SerializerImpl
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
      1 -> {
        data as DescriptorBuilder
        owner as SerializerImpl
        Unit
      }
      2 -> {
        val position = data as Long?
        if (position != null && position == 0L) {
          val fragment = owner as MyDoActionFragment
          fragment.pausedTime = fragment.exercisePlayView.currentPosition
        }
        Unit
      }
      else -> {
        val config = data as RetryConfig
        val rule = RetryRule()
        config.responseCheck = ResponseRetryCheck(rule)
        config.exceptionCheck = ExceptionRetryCheck(true)
        val delay = RetryDelay()
        config.maxRetries = 10
        config.delayPolicy = delay
        config.requestModifier = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h(
          owner as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2
        )
        Unit
      }
    }
}
