package Y4

import com.chibatching.kotpref.KotprefModel

/** Debug switches of the test tools screen, kept in the "debug_sp" store with the other debug switches. */
object DebugFlags : KotprefModel() {

    override val kotprefName: String
        get() = "debug_sp"

    /** Recommended-action ads on (the "rcmd action" toggle). */
    var adEnabled by booleanPref(false, "debug_rcmd_action")

    /** Shows a toast when an action needs an account and nobody is signed in. */
    var noAccountToast by booleanPref(false, "debug_no_account_toast")
}
