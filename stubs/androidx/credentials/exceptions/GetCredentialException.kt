// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: a failed
// sign-in request.
package androidx.credentials.exceptions

abstract class GetCredentialException(val type: String, val errorMessage: CharSequence? = null) :
    Exception(errorMessage?.toString())
