/*
 * When invoked, posts a kind-0 DispatchRunnable to the owner's executor, which reports the JSON
 * error to the owner's callback.
 */
package app.callback.tasks

import kotlin.jvm.internal.Lambda
import org.json.JSONException

class ErrorDispatchLambda(val owner: PublicKeyCredentialController, val error: JSONException) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        owner.executor.execute(DispatchRunnable(0, owner, error))
    }
}
