// Stand-in for androidx.credentials (Credential Manager), which is not served by Maven Central: a
// credential handed back by a sign-in; its type and its data.
package androidx.credentials

import android.os.Bundle

abstract class Credential(val type: String, val data: Bundle)
