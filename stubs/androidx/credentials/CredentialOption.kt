// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: one kind of
// credential a sign-in request asks for.
package androidx.credentials

import android.os.Bundle

abstract class CredentialOption(val type: String, val requestData: Bundle)
