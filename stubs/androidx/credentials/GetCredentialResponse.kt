// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: the
// credential a sign-in returned.
package androidx.credentials

class GetCredentialResponse(val credential: Credential)
