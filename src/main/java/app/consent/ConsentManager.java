package app.consent;

import app.chain.ConsentListeners;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

/**
 * Holds the state of the user-consent flow: the consent information, the loaded consent form (if
 * any) and the listener that hands the result on. Cleared once the flow has ended.
 */
public final class ConsentManager {
    public static ConsentManager instance;

    public ConsentInformation consentInformation;
    public ConsentForm consentForm;
    public ConsentListeners listener;

    /** True once the consent flow allows ads: consent obtained or not required. */
    public boolean isConsentGiven() {
        return consentInformation != null && consentInformation.canRequestAds();
    }

    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }
}
