// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: a credential
// of a type the library does not know (e.g. a Google ID token).
package androidx.credentials

import android.os.Bundle

open class CustomCredential(type: String, data: Bundle) : Credential(type, data)
