package auth

import B2.a_2

import C2.k_2

suspend fun logoutCoroutine(request: a_2) {
    // Does nothing while no credential client exists. k_2 failures are logged, not rethrown.
    try {
        GoogleLoginHandler.credentialClient?.a(request)
    } catch (e: k_2) {
        Logger2.log("Failed to clear credential state $e")
    }
}
