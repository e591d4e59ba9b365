/*
 * When invoked, hands a kind-0 UiRunnable to the owner's executor, so the selector-UI launch error
 * reaches the owner's callback there.
 */
package app.callback.tasks

import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController as PublicKeyCredentialController
import kotlin.jvm.internal.Lambda

class ExecutorLambda(val owner: PublicKeyCredentialController) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        owner.executor.execute(UiRunnable(owner, 0))
    }
}
