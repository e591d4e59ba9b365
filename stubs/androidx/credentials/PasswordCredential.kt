// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: a saved
// user name and password.
package androidx.credentials

import android.os.Bundle

class PasswordCredential(val id: String, val password: String) : Credential(TYPE_PASSWORD_CREDENTIAL, Bundle()) {
    companion object {
        const val TYPE_PASSWORD_CREDENTIAL = "android.credentials.TYPE_PASSWORD_CREDENTIAL"
    }
}
