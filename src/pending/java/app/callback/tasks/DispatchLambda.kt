/*
 * A zero-argument function that posts a ResultRunnable to a controller's executor. Kind 0 casts
 * owner to the public-key controller and passes a Throwable, while any other kind casts to
 * GetCredentialController and passes a CredentialResponse.
 */
package app.callback.tasks

import controllers.CredentialControllerBase
import credential.CredentialResponse
import dispatch.ResultRunnable
import getcredential.GetCredentialController
import kotlin.jvm.internal.Lambda

class DispatchLambda(val owner: CredentialControllerBase, val argument: Any, val kind: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val controller = owner as PublicKeyCredentialController
                controller.executor.execute(ResultRunnable(1, controller, argument as Throwable))
            }

            else -> {
                val controller = owner as GetCredentialController
                controller.executor.execute(ResultRunnable(2, controller, argument as CredentialResponse))
            }

        }
    }
}
