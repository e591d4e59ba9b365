package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;
import app.exercise.ui.SettingsFragmentTest;
import app.settings.SyncStatusView;
import auth.AuthCallback;
import auth.GoogleLoginException;
import auth.GoogleLoginHandler;
import com.google.firebase.auth.FirebaseUser;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Job 20, sign-in: the account row offers the sign-in sheet; a Google sign-in that fails ends its wait and leaves the row signed out. */
@RunWith(RobolectricTestRunner.class)
public class LoginOptionsDialogTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void failedGoogleSignInEndsTheWaitAndStaysSignedOut() {
        SettingsFragmentTest.Host host = Robolectric.buildActivity(SettingsFragmentTest.Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SyncStatusView row = find(host.getWindow().getDecorView());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof LoginOptionsDialog);

        sheet.findViewById(R.id.lo_google_button).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        assertTrue(wait.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(sheet.isShowing());
        assertFalse(wait.isShowing());
        assertEquals(host.getString(R.string.sign_in_with), find(host.getWindow().getDecorView()).titleView.getText().toString());
    }

    @Test
    public void unreadableGoogleTokenReportsAnError() {
        // a Google ID-token credential without a token must fail the sign-in, not leave it waiting
        GoogleLoginHandler handler = new GoogleLoginHandler();
        Exception[] failed = new Exception[1];
        handler.setSuccessCallback(new AuthCallback() {
            @Override public void onSuccess(FirebaseUser user) {}
            @Override public void onError(Exception e) { failed[0] = e; }
            @Override public void onCancel() {}
        });
        GoogleLoginHandler.handleCredentialResponse(handler, new GetCredentialResponse(new CustomCredential(
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", new Bundle())));
        assertTrue(failed[0] instanceof GoogleLoginException);
    }

    private static SyncStatusView find(View view) {
        if (view instanceof SyncStatusView) return (SyncStatusView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SyncStatusView row = find(((ViewGroup) view).getChildAt(i));
                if (row != null) return row;
            }
        }
        return null;
    }
}
