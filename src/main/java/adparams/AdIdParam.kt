package adparams

import ads.vk.VKAdapter

/** A slot of the VK network ("vk-" entries). */
class AdIdParam(id: String, format: Int) : AdRequestParam(id, format) {
    override val type: String = if (format == 2) VKAdapter.INTERSTITIAL else VKAdapter.BANNER
}
