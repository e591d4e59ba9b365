package app.ui.listeners;

import android.content.SharedPreferences;
import android.os.RemoteException;

import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.appevents.n_2$a_2$a;

import java.lang.reflect.Field;

import crash.ErrorReporter;

import referrer.ReferrerClient;

import sdk.SdkConfig;

import kotlin.text.StringsKt;

public final class ReferrerHandler {
    public final Object target;

    public ReferrerHandler(ReferrerClient client, n_2$a_2$a callback) {
        this.target = client;
    }

    public ReferrerHandler(Object target) {
        this.target = target;
    }

    public ReferrerHandler(Field field) {
        field.getClass();
        this.target = field;
    }

    public void handleSetupResult(int responseCode) {
        if (ErrorReporter.isDisabled(this)) {
            return;
        }
        try {
            if (responseCode != 0) {
                if (responseCode != 2) {
                    return;
                }
                SharedPreferences preferences = SdkConfig.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                preferences.edit().putBoolean("is_referrer_updated", true).apply();
                return;
            }
            try {
                ReferrerDetails details = ((ReferrerClient) target).getInstallReferrer();
                String string = details.a.getString("install_referrer");
                if (string != null && (StringsKt.contains(string, "fb", false) || StringsKt.contains(string, "facebook", false))) {
                    SharedPreferences referrerPreferences = SdkConfig.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                    referrerPreferences.edit().putString("install_referrer", string).apply();
                }
                SharedPreferences updatedPreferences = SdkConfig.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                updatedPreferences.edit().putBoolean("is_referrer_updated", true).apply();
            } catch (RemoteException unused) {
            }
        } catch (Throwable th) {
            ErrorReporter.handle(this, th);
        }
    }
}
