/*
 * After a prior task completes, dismisses the progress dialog and reports its result. It then
 * builds Google sign-in options that request an ID token for the app's server client id, plus
 * GoogleSignInOptions.m, GoogleSignInOptions.l and any scopes of the last signed-in account. A
 * GoogleSignInClient is created from these options, and the task from its a() call gets an
 * AccountCompleteListener wrapping an AccountDisableAction.
 */
package app.settings

import android.content.Context
import cloud.ServiceUnavailableException
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import auth.Logger2
import strings.StringDecoder
import toast.ToastHelper
import java.util.Arrays

class GoogleSignInListener(
  val activity: ManageAccountActivity,
  val context: Context
) : OnCompleteListener<Any?> {
  override fun onComplete(task: Task<Any?>) {
    activity.dismissProgress()
    if (task.isSuccessful) {
      Logger2.withTag(activity.TAG).error(task.exception, StringDecoder.decode("", ""))
    } else if (task.exception is ServiceUnavailableException) {
      ToastHelper.showTipRes(context, activity.binding.rootLayout,
        2131952842, 2131231746)
    }
    val listener = AccountDisableAction(activity, context)

    val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.k)
    val scopes = builder.a
    val clientId = activity.getString(2131951976)

    // Request an ID token for the server client id.
    builder.d = true
    Preconditions.f(clientId)
    val currentClientId = builder.e
    Preconditions.a("two different server client ids provided", currentClientId == null || currentClientId == clientId)
    builder.e = clientId
    scopes.add(GoogleSignInOptions.m)
    scopes.add(GoogleSignInOptions.l)

    val account = GoogleSignIn.getLastSignedInAccount(activity)
    if (account != null) {
      // Scopes of the last signed-in account are added to the same collection, so they are
      // requested along with the ones above; with no such account, only those are.
      for (scope in HashSet(account.j)) {
        val extraScopes = arrayOf<Scope>()
        scopes.add(scope)
        scopes.addAll(Arrays.asList(*extraScopes))
      }
    }

    val options = builder.build()
    val client = GoogleSignInClient(activity, options)

    // The AccountDisableAction created earlier is wrapped in AccountCompleteListener, which
    // receives the result of the client's task.
    client.a().addOnCompleteListener(AccountCompleteListener(listener))
  }
}
