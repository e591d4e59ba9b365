/*
 * Runs the Facebook half of login: login registers a callback with the SDK's LoginManager and
 * opens the read-permission dialog. The host activity forwards its results through
 * onActivityResult to the callback manager, and the access token from a successful result is
 * turned into a Firebase credential for signInFirebase. Cancel and error are reported straight to
 * the listener passed to login.
 */
package androidx.core.lg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FacebookAuthProvider;

import java.util.Arrays;
import java.util.List;

public final class FacebookLoginHandler extends BaseLoginHandler {

    /**
     * Read permissions requested at every login.
     */
    private final List<String> DEFAULT_SCOPES = Arrays.asList("email", "public_profile");
    private CallbackManager mCallbackManager;

    // Created on first use.
    private synchronized CallbackManager getMCallbackManager() {
        if (mCallbackManager == null) {
            mCallbackManager = new CallbackManagerImpl();
        }
        return mCallbackManager;
    }

    @Override
    public LoginType getLoginType() {
        return LoginType.FACEBOOK;
    }

    @Override
    public void login(Activity activity, LoginListener listener) {
        super.login(activity, listener);
        // The callback captures the listener argument, so cancel and error reach it even after
        // release, while success goes through signInFirebase and the stored listener.
        LoginManager.getInstance().registerCallback(getMCallbackManager(), new FacebookCallback<LoginResult>() {

            @Override
            public void onCancel() {
                LoginLog.INSTANCE.d("connect facebook cancel");
                if (listener != null) listener.onCancel();
            }

            @Override
            public void onError(FacebookException exception) {
                LoginLog.INSTANCE.e("connect facebook error: " + (exception != null ? exception.getMessage() : null));
                if (listener != null) listener.onError(new LoginException(exception));
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                LoginLog.INSTANCE.d("connect facebook success");
                handleFacebookAccessToken(loginResult.getAccessToken());
            }
        });

        // The callback is registered first, so the result arriving via onActivityResult already
        // has a receiver.
        LoginManager.getInstance().logInWithReadPermissions(getMActivity(), DEFAULT_SCOPES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host activity's onActivityResult; without it, none of the
        // FacebookCallback methods runs.
        getMCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void logout(Context mContext) {
        LoginManager.getInstance().logOut();
    }

    private void handleFacebookAccessToken(AccessToken token) {
        LoginLog.INSTANCE.d("handleFacebookAccessToken:" + token);
        // getToken yields the token string that FacebookAuthProvider needs to build the
        // credential.
        signInFirebase(FacebookAuthProvider.getCredential(token.getToken()));
    }
}
