package lib.common.core.base.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/** Whether signing in can be tried on this device: Google Play services must be there and usable. */
public final class SignInCheck {

    private SignInCheck() {
    }

    public static boolean canSignIn(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                    == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
