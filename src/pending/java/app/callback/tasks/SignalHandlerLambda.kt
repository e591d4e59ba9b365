package app.callback.tasks

import android.os.CancellationSignal
import controllers.CredentialControllerBase
import kotlin.jvm.internal.Lambda

class SignalHandlerLambda(arity: Int) : Lambda<Unit>(arity), Function2<CancellationSignal?, () -> Unit, Unit> {
    override fun invoke(cancellationSignal: CancellationSignal?, f: () -> Unit) {
        CredentialControllerBase.runIfNotCancelled(cancellationSignal, f)
    }

    companion object {
        @JvmField
        val INSTANCE = SignalHandlerLambda(2)
    }
}
