package e6

import com.chibatching.kotpref.KotprefModel

/** The recommendation test switch of the test tools screen, kept in the "debug_sp" store. */
object FlagHolder : KotprefModel() {

    override val kotprefName: String
        get() = "debug_sp"

    /** Recommendation test mode on. */
    var enabled by booleanPref(false, "debug_rcmd_test")
}
