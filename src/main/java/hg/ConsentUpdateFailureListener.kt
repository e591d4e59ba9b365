package hg

import android.content.Context
import android.util.Log
import app.chain.ConsentListeners
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

// The consent state could not be fetched: the waiting consent listeners get the error.
class ConsentUpdateFailureListener(
    private val context: Context
) : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.w("Consent", "consent info update failed: " + error.message)
        ConsentListeners.INSTANCE.onFailure(error.message)
    }
}
