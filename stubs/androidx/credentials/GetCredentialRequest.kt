// Stand-in for androidx.credentials (Credential Manager), not served by Maven Central: a sign-in
// request, the kinds of credential it accepts.
package androidx.credentials

class GetCredentialRequest(val credentialOptions: List<CredentialOption>)
