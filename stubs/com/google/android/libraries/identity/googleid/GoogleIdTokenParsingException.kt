// Stand-in for the Google ID library (com.google.android.libraries.identity.googleid), not served
// by Maven Central: the data of a credential holds no readable Google ID token.
package com.google.android.libraries.identity.googleid

class GoogleIdTokenParsingException(cause: Throwable?) : Exception(cause)
