package accountparams

import adparams.AdRequestParam
import appidnetwork.AppIdNetwork

/** A slot of the network whose requests carry an app id. */
class AppIdParam(id: String, format: Int) : AdRequestParam(id, format) {
    override val type: String = AppIdNetwork.INTERSTITIAL
}
