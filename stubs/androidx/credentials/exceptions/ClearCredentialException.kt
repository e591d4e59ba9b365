// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: a failed
// sign-out request.
package androidx.credentials.exceptions

abstract class ClearCredentialException(val type: String, val errorMessage: CharSequence? = null) :
    Exception(errorMessage?.toString())
