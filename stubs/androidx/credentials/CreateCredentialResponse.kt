// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: the answer to a
// create-credential request. There is no credential provider here, so none is ever made.
package androidx.credentials

import android.os.Bundle

abstract class CreateCredentialResponse(val type: String, val data: Bundle)
