// Stand-in for androidx.credentials' Play services provider (credentials-play-services-auth), not
// served: the controller of a create-passkey request, with the callback and executor it answers on.
// There is no provider here, so no such request is ever started.
package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.playservices.controllers.CredentialProviderBaseController
import java.util.concurrent.Executor

class CredentialProviderCreatePublicKeyCredentialController : CredentialProviderBaseController() {
    lateinit var callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    lateinit var executor: Executor
}
