package debugmenu

import com.chibatching.kotpref.KotprefModel

/** Debug switches of the ad requests, kept in their own preferences ("ad_flags"). */
object AdFlags : KotprefModel() {

    override val kotprefName: String
        get() = "ad_flags"

    /** The ad request switch of the debug ad screen. */
    var requestSwitchOn by booleanPref(false, "ad_request_switch_on")
}
