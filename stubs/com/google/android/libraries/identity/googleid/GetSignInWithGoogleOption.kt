// Stand-in for the Google ID library (com.google.android.libraries.identity.googleid), which is not
// served by Maven Central: the "Sign in with Google" kind of credential, for a server client id.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CredentialOption

class GetSignInWithGoogleOption private constructor(
    val serverClientId: String,
    val nonce: String?
) : CredentialOption(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle().apply {
    putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
}) {
    class Builder(private val serverClientId: String) {
        private var nonce: String? = null

        fun setNonce(nonce: String?): Builder {
            this.nonce = nonce
            return this
        }

        fun build(): GetSignInWithGoogleOption = GetSignInWithGoogleOption(serverClientId, nonce)
    }
}
