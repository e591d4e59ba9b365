package adparams

import app.ads2.AdEventTracker

/** A slot of the AdMob network. */
class AdKeyParam(id: String, format: Int) : AdRequestParam(id, format) {
    override val type: String = AdEventTracker.EVENT
}
