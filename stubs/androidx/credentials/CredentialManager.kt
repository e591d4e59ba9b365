// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central. There is no
// credential provider here: nobody can sign in, so every sign-in request fails with
// NoCredentialException, and clearing the state (sign-out) has nothing to clear.
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException

interface CredentialManager {

    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    suspend fun clearCredentialState(request: ClearCredentialStateRequest)

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = NoProviderCredentialManager
    }

    private object NoProviderCredentialManager : CredentialManager {
        override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
            throw NoCredentialException("No credentials available")
        }

        override suspend fun clearCredentialState(request: ClearCredentialStateRequest) {
        }
    }
}
