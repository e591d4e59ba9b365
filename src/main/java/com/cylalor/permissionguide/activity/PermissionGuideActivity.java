package com.cylalor.permissionguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;



/**
 * Opens a phone maker's settings page (battery protection, auto start) that the permission guide
 * hands over as an Intent extra, then closes itself so the user lands on that page.
 */
public class PermissionGuideActivity extends Activity {
    /** Extra holding the settings page's Intent. */
    public static final String EXTRA_INTENT = "extra_intent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent target = findTarget(getIntent());
        if (target != null) {
            try {
                startActivity(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /** The Intent under {@link #EXTRA_INTENT}, else the one Intent extra the caller put in. */
    private static Intent findTarget(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        Parcelable named = extras.getParcelable(EXTRA_INTENT);
        if (named instanceof Intent) {
            return (Intent) named;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof Intent) {
                return (Intent) value;
            }
        }
        return null;
    }
}
