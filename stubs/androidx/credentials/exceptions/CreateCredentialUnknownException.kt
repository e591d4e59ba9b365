// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: a
// create-credential request that failed for a reason of no other kind.
package androidx.credentials.exceptions

class CreateCredentialUnknownException(errorMessage: CharSequence? = null) :
    CreateCredentialException(TYPE_CREATE_CREDENTIAL_UNKNOWN_EXCEPTION, errorMessage) {
    companion object {
        const val TYPE_CREATE_CREDENTIAL_UNKNOWN_EXCEPTION =
            "android.credentials.CreateCredentialException.TYPE_UNKNOWN"
    }
}
