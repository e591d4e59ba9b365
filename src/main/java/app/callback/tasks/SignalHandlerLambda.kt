/*
 * A two-argument function that passes a cancellation signal and a callback straight to
 * cancelOrCallbackExceptionOrResult on the credential controller base.
 */
package app.callback.tasks

import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.CredentialProviderBaseController as CredentialControllerBase
import kotlin.jvm.internal.Lambda

class SignalHandlerLambda(arity: Int) : Lambda<Unit>(arity), Function2<CancellationSignal?, () -> Unit, Unit> {
    override fun invoke(cancellationSignal: CancellationSignal?, f: () -> Unit) {
        CredentialControllerBase.cancelOrCallbackExceptionOrResult(cancellationSignal, f)
    }

    companion object {
        /**
         * A shared instance whose arity of 2 matches the two parameters of invoke.
         */
        @JvmField
        val INSTANCE = SignalHandlerLambda(2)
    }
}
