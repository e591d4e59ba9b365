package app.consent

import app.chain.ConsentListeners

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation

/**
 * Holds the state of the user-consent flow: the consent information, the loaded consent form (if
 * any) and the listener that hands the result on. Cleared once the flow has ended.
 *
 * The flow's end (app.chain.ConsentListeners) drops the shared manager by writing null to the
 * static field `ConsentManager.instance` (it lives in [ConsentManagerHolder]); Kotlin readers of
 * `ConsentManager.instance` (the feedback mail reads `isConsentGiven`) go through [getInstance],
 * which starts a fresh, empty manager after such a reset, as Java's getInstance() does.
 */
class ConsentManager : ConsentManagerHolder() {
    @JvmField
    var consentInformation: ConsentInformation? = null

    @JvmField
    var consentForm: ConsentForm? = null

    @JvmField
    var listener: ConsentListeners? = null

    /** True once the consent flow allows ads: consent obtained or not required. */
    val isConsentGiven: Boolean
        get() = consentInformation?.canRequestAds() == true

    companion object {
        /** The shared manager; a fresh one after the consent flow has ended and dropped the last. */
        val instance: ConsentManager
            @JvmName("currentInstance") get() = getInstance()

        @JvmStatic
        @Synchronized
        fun getInstance(): ConsentManager =
            ConsentManagerHolder.instance ?: ConsentManager().also { ConsentManagerHolder.instance = it }
    }
}

/** The static slot of the shared [ConsentManager], as Java code writes it (`ConsentManager.instance = null`). */
open class ConsentManagerHolder {
    companion object {
        @JvmField
        var instance: ConsentManager? = null
    }
}
