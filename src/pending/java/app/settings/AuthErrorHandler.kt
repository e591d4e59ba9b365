/*
 * Turns an authentication failure on the account screen into log entries and a toast. An
 * ApiException with the matching status code is logged and may return silently. An
 * AccountLinkException shows a tip naming the current user, with the name highlighted when one
 * exists. A ServiceUnavailableException shows a failure toast and lets the activity react, and
 * every other case, including the non-returning ApiException path, ends in logging the error and a
 * generic failure toast.
 */
package app.settings

import accounts.AccountLinkException
import android.text.SpannableString
import auth.AuthUtils
import cloud.ServiceUnavailableException
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import auth.Logger2
import strings.StringDecoder
import toast.ToastHelper

class AuthErrorHandler(val activity: ManageAccountActivity) {
  fun handleError(e: Exception) {
    Logger2.withTag(activity.logTag).debug(StringDecoder.decode("", ""))
    val tag = activity.logTag
    if (e is ApiException && e.statusCode == Status.i.a) {
      Logger2.withTag(tag).error(e)
      // A message equal to the decoded string ends handling here with no toast.
      if (e.message == StringDecoder.decode("", "")) {
        Logger2.withTag(tag).debug(StringDecoder.decode("", ""))
        return
      }
      Logger2.withTag(tag).debug(StringDecoder.decode("", ""))
    } else {
      if (e is AccountLinkException) {
        Logger2.withTag(tag).debug(StringDecoder.decode("", ""))
        // A null display name becomes empty, which selects the plain tip instead of the
        // highlighted one.
        val name = AuthUtils.getUserDisplayName() ?: ""
        val message = activity.getString(2131952256, name)
        if (name.isEmpty()) {
          ToastHelper.showTip(
            activity,
            activity.binding.rootLayout,
            message,

            2131231747, null
          )
        } else {
          val spannableStr: SpannableString = activity.highlightName(message, name, StringDecoder.decode("", ""))
          ToastHelper.showSpannable(activity, activity.binding.rootLayout, spannableStr)
        }
        return
      }
      if (e is ServiceUnavailableException) {
        ToastHelper.showFailure(
          activity,
          activity.binding.rootLayout,
          activity.getString(2131952257)
        )
        activity.handleServiceUnavailable()
        return
      }
    }
    Logger2.logError(e)
    ToastHelper.showFailure(
      activity,
      activity.binding.rootLayout,
      activity.getString(2131952257)
    )
  }
}
