// Stand-in for Google's User Messaging Platform (com.google.android.ump), not served by Maven
// Central: a consent form. Consent is never required here, so no form is ever loaded.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
