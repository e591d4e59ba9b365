package accountparams

import ads.inmobi.InMobiInitializer
import adparams.AdRequestParam

/** A placement of the InMobi network (interstitial). */
class AccountParam(id: String) : AdRequestParam(id, 2) {
    override val type: String = InMobiInitializer.interstitialAdClassName
}
