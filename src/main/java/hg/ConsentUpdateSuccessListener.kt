package hg

import android.content.Context
import app.chain.ConsentListeners
import app.consent.ConsentManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent state is known. When the user still has to answer a consent form, the form is loaded
 * into the manager and marked ready: app.chain.ConsentFormHandler shows it on the main screen (only
 * while ConsentListeners.ready), and its dismissal hands the status on. Otherwise, or when the form
 * cannot load, the waiting consent listeners get the outcome now.
 */
class ConsentUpdateSuccessListener(
    private val consentManager: ConsentManager,
    private val context: Context
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        val info = UserMessagingPlatform.getConsentInformation(context)
        if (!info.isConsentFormAvailable || info.consentStatus != ConsentInformation.ConsentStatus.REQUIRED) {
            ConsentListeners.INSTANCE.onFinished(info.consentStatus)
            return
        }
        UserMessagingPlatform.loadConsentForm(
            context,
            { form ->
                consentManager.consentForm = form
                ConsentListeners.ready = true
            },
            { error -> ConsentListeners.INSTANCE.onFailure(error.message) }
        )
    }
}
