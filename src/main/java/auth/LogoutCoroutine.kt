package auth

import androidx.credentials.ClearCredentialStateRequest as a_2

import androidx.credentials.exceptions.ClearCredentialException as k_2

suspend fun logoutCoroutine(request: a_2) {
    // Does nothing while no credential client exists. k_2 failures are logged, not rethrown.
    try {
        GoogleLoginHandler.credentialClient?.clearCredentialState(request)
    } catch (e: k_2) {
        Logger2.log("Failed to clear credential state $e")
    }
}
