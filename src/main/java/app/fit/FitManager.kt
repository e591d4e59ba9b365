package app.fit

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.lib.googlefit.GoogleFitPrefs

/**
 * Connects and disconnects Google Fit for the body data (weight and height). The outcome is
 * published through [connectState]: [STATE_CONNECTED], or [STATE_FAILED] / [STATE_DISCONNECTED]
 * (both 2: the guide pages and the "me" page turn their Fit switch off on 2 and treat other values
 * as no change).
 */
class FitManager(val activity: Activity) {

    /** For a page: the Fit link of the page's activity (the fragment must be attached). */
    constructor(fragment: Fragment) : this(fragment.requireActivity())

    companion object {
        const val REQUEST_CODE_FIT_PERMISSIONS = 3001

        const val STATE_CONNECTED = 0
        const val STATE_FAILED = 2
        const val STATE_DISCONNECTED = 2

        @JvmStatic
        val fitOptions: FitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
            .build()

        @JvmStatic
        val connectState = MutableLiveData<Int>()
    }

    /** Asks for the Fit scopes from [fragment]; the answer comes back through [onActivityResult]. */
    fun connect(fragment: Fragment) {
        val account = GoogleSignIn.getAccountForExtension(activity, fitOptions)
        if (GoogleSignIn.hasPermissions(account, fitOptions)) {
            onConnected()
            return
        }
        GoogleSignIn.requestPermissions(fragment, REQUEST_CODE_FIT_PERMISSIONS, account, fitOptions)
    }

    /** Same as [connect], for callers that hold an activity. */
    fun connect(host: Activity) {
        val account = GoogleSignIn.getAccountForExtension(host, fitOptions)
        if (GoogleSignIn.hasPermissions(account, fitOptions)) {
            onConnected()
            return
        }
        GoogleSignIn.requestPermissions(host, REQUEST_CODE_FIT_PERMISSIONS, account, fitOptions)
    }

    /** Revokes the Fit scopes and marks Fit as switched off. */
    fun disconnect() {
        try {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .addExtension(fitOptions)
                .build()
            GoogleSignIn.getClient(activity, options).revokeAccess()
        } catch (e: Exception) {
            Log.e("GoogleFitManager", "disconnect", e)
        }
        GoogleFitPrefs.setConnected(activity, false)
        GoogleFitPrefs.setAuthorized(activity, false)
        connectState.postValue(STATE_DISCONNECTED)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode != REQUEST_CODE_FIT_PERMISSIONS) return
        if (resultCode == Activity.RESULT_OK) {
            onConnected()
        } else {
            Log.e("GoogleFitManager", "permission request failed: $resultCode")
            connectState.postValue(STATE_FAILED)
        }
    }

    private fun onConnected() {
        GoogleFitPrefs.setConnected(activity, true)
        GoogleFitPrefs.setAuthorized(activity, true)
        connectState.postValue(STATE_CONNECTED)
    }
}
