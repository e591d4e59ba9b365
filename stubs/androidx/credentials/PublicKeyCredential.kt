// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: a passkey
// answer.
package androidx.credentials

import android.os.Bundle

class PublicKeyCredential(val authenticationResponseJson: String) : Credential(TYPE_PUBLIC_KEY_CREDENTIAL, Bundle()) {
    companion object {
        const val TYPE_PUBLIC_KEY_CREDENTIAL = "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL"
    }
}
