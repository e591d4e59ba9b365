/*
 * Shared second half of each provider login: a subclass's login stores the activity and listener,
 * obtains a provider credential and passes it to signInFirebase. That method signs in with
 * Firebase Auth and, on success, stores the login type and profile photo URL in LoginSp before
 * calling onSuccess. Every outcome is reported to whatever listener is set when it happens, so
 * calling release before sign-in completes drops the result. The optional Firebase auth listener
 * fires just before the sign-in request is sent.
 */
package androidx.core.lg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lib.common.core.base.exceptions.SignInUnavailableException;
import lib.common.core.base.utils.SignInCheck;

public abstract class BaseLoginHandler {

    private Activity mActivity;
    private LoginListener mListener;
    private Function0<Unit> mFirebaseAuthListener;

    public final Activity getMActivity() {
        return mActivity;
    }

    public final void setMActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public final LoginListener getMListener() {
        return mListener;
    }

    public final void setMListener(LoginListener mListener) {
        this.mListener = mListener;
    }

    public final Function0<Unit> getMFirebaseAuthListener() {
        return mFirebaseAuthListener;
    }

    public final void setMFirebaseAuthListener(Function0<Unit> mFirebaseAuthListener) {
        this.mFirebaseAuthListener = mFirebaseAuthListener;
    }

    /**
     * Same effect as setMFirebaseAuthListener.
     */
    public final void setFirebaseAuthListener(Function0<Unit> listener) {
        mFirebaseAuthListener = listener;
    }

    public abstract LoginType getLoginType();

    public abstract void logout(Context mContext);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Subclasses call this first so that signInFirebase and saveUserPhoto have an activity and a
     * listener to report to.
     */
    public void login(Activity activity, LoginListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public final void release() {
        mActivity = null;
        mListener = null;
    }

    public final void signInFirebase(AuthCredential credential) {
        Activity activity = mActivity;
        if (activity == null) {
            LoginListener listener = mListener;
            if (listener != null) listener.onError(new LoginException("context is null"));
            return;
        }

        // When SignInCheck refuses, no Firebase request is made and the listener gets a
        // SignInUnavailableException instead.
        if (!SignInCheck.canSignIn(activity)) {
            LoginListener listener = mListener;
            if (listener != null) listener.onError(new SignInUnavailableException(null, 1));
            return;
        }

        Function0<Unit> authListener = mFirebaseAuthListener;
        if (authListener != null) authListener.invoke();

        // The completion listener is scoped to the activity, so the Tasks API drops it if the
        // activity stops before the result arrives.
        FirebaseUtils.getFirebaseAuth().signInWithCredential(credential).addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // A successful task can still leave no current user; that case is reported as
                    // an error rather than a success.
                    FirebaseUser user = FirebaseUtils.getFirebaseAuth().getCurrentUser();
                    if (user == null) {
                        LoginListener listener = mListener;
                        if (listener != null) {
                            listener.onError(new LoginException("Auth with " + getLoginType().name() + " user return null"));
                        }
                    } else {
                        saveUserPhoto(activity, user);
                        LoginSp.INSTANCE.setLoginType(getLoginType().name());
                        LoginListener listener = mListener;
                        if (listener != null) listener.onSuccess(user);
                    }
                } else {
                    // A failed task without an exception gives an empty message, e.g. "Auth with
                    // FACEBOOK failed:" with nothing after the colon.
                    String message = task.getException() == null ? "" : task.getException().getMessage();
                    LoginListener listener = mListener;
                    if (listener != null) {
                        listener.onError(new LoginException("Auth with " + getLoginType().name() + " failed:" + message));
                    }
                }
            }
        });
    }

    private void saveUserPhoto(Activity activity, FirebaseUser user) {
        String photoUrl;
        if (user.getPhotoUrl() == null) {
            photoUrl = "";
        } else {
            String url = String.valueOf(user.getPhotoUrl());
            // For non-Facebook logins, the URL from the first google.com provider entry wins and
            // becomes empty if that entry has no photo; without such an entry, the user's own
            // photo URL is kept.
            if (getLoginType() != LoginType.FACEBOOK) {
                for (UserInfo profile : user.getProviderData()) {
                    // Id of the provider (ex: Google)
                    String providerId = profile.getProviderId();
                    if ("google.com".equals(providerId)) {
                        Uri profilePhoto = profile.getPhotoUrl();
                        url = profilePhoto != null ? profilePhoto.toString() : "";
                        break;
                    }
                }

                // Only the text s96-c is rewritten, to s300-c; a URL without it passes through
                // unchanged.
                url = url.replace("s96-c", "s300-c");

            } else {
                // The current time makes each login produce a different URL, for example
                // "...?height=300&timestamp=<millis>".
                url = url + "?height=300&timestamp=" + System.currentTimeMillis();
            }
            photoUrl = url;
        }

        // An empty string is stored when the user has no photo, so each successful sign-in
        // overwrites the stored URL.
        LoginSp.INSTANCE.setUserPhotoUrl(photoUrl);
    }
}
