// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: a request to
// forget the signed-in account (sign-out).
package androidx.credentials

class ClearCredentialStateRequest
