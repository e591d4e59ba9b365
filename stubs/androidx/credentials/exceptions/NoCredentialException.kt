// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: no
// credential is available for the request.
package androidx.credentials.exceptions

class NoCredentialException(errorMessage: CharSequence? = null) :
    GetCredentialException(TYPE_FRAMEWORK_TYPE_NO_CREDENTIAL, errorMessage) {
    companion object {
        const val TYPE_FRAMEWORK_TYPE_NO_CREDENTIAL = "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL"
    }
}
