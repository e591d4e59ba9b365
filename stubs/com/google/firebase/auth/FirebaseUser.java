// Stand-in for Firebase Auth (com.google.firebase.auth), not served by Maven Central: a signed-in
// user. Nobody signs in here, so no instance is ever handed out.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.List;

public abstract class FirebaseUser implements UserInfo {
    public abstract List<? extends UserInfo> getProviderData();

    public abstract Task<Void> delete();

    /** Links the credential's account to this user. */
    public abstract Task<AuthResult> linkWithCredential(AuthCredential credential);
}
