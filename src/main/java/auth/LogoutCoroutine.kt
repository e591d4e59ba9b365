package auth

import androidx.credentials.ClearCredentialStateRequest

import androidx.credentials.exceptions.ClearCredentialException

suspend fun logoutCoroutine(request: ClearCredentialStateRequest) {
    // Does nothing while no credential client exists. ClearCredentialException failures are logged, not rethrown.
    try {
        GoogleLoginHandler.credentialClient?.clearCredentialState(request)
    } catch (e: ClearCredentialException) {
        Logger2.log("Failed to clear credential state $e")
    }
}
