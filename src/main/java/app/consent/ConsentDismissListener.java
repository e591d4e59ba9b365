package app.consent;

import android.content.Context;

import app.chain.ConsentListeners;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** Reports the end of the consent form to the manager's listener: the error, or the new status. */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    private final ConsentManager manager;
    private final Context context;

    public ConsentDismissListener(ConsentManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        ConsentListeners listener = manager.listener;
        if (listener == null) {
            return;
        }
        if (formError != null) {
            listener.onFailure(formError.getMessage());
        } else {
            listener.onFinished(UserMessagingPlatform.getConsentInformation(context).getConsentStatus());
        }
    }
}
