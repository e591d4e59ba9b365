package hg

import android.content.Context
import app.chain.ConsentListeners
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

// The consent state is known: hands the status on to the waiting consent listeners.
class ConsentUpdateSuccessListener(
    private val consentManager: Any,
    private val context: Context
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        val info = UserMessagingPlatform.getConsentInformation(context)
        ConsentListeners.INSTANCE.onFinished(info.consentStatus)
    }
}
