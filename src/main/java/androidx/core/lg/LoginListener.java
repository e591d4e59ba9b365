package androidx.core.lg;

import com.google.firebase.auth.FirebaseUser;

/** Told how a sign-in through a login handler ended. */
public interface LoginListener {
    void onSuccess(FirebaseUser user);

    void onError(Exception e);

    void onCancel();
}
