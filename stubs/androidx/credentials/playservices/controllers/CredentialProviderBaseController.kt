// Stand-in for androidx.credentials' Play services provider (credentials-play-services-auth), not
// served: the base of its request controllers. There is no provider here, so no controller is made.
package androidx.credentials.playservices.controllers

import android.os.CancellationSignal

abstract class CredentialProviderBaseController {
    companion object {
        /** Runs [onResultOrException] unless the request was cancelled. */
        @JvmStatic
        fun cancelOrCallbackExceptionOrResult(cancellationSignal: CancellationSignal?, onResultOrException: () -> Unit) {
            if (cancellationSignal?.isCanceled != true) {
                onResultOrException()
            }
        }
    }
}
