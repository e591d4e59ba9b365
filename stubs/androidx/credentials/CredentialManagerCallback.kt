// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: the callback
// of a credential request. There is no credential provider here, so it is never called.
package androidx.credentials

interface CredentialManagerCallback<R : Any?, E : Any> {
    fun onResult(result: R)
    fun onError(e: E) {}
}
