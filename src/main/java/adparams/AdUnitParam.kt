package adparams

import adformats.AdUnitIds

/** A slot of the ad manager network ("ad_m-" entries). */
class AdUnitParam(id: String, format: Int) : AdRequestParam(id, format) {
    override val type: String = if (format == 2) AdUnitIds.INTERSTITIAL else AdUnitIds.BANNER
}
