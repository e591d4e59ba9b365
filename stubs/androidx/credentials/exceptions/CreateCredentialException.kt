// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: a failed
// create-credential request.
package androidx.credentials.exceptions

abstract class CreateCredentialException(val type: String, val errorMessage: CharSequence? = null) :
    Exception(errorMessage?.toString())
