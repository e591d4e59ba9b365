// Stand-in for Firebase Auth (com.google.firebase.auth), not served by Maven Central: the result
// of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
