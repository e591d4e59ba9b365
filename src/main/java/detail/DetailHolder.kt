package detail

import java.util.concurrent.ConcurrentHashMap

/**
 * Icons of history entries whose code is a single action (codes 1 to 99999): the cover picture
 * of that action shipped in assets, the same picture the user-plan entries use for their most
 * frequent action. Paths are kept once built.
 */
class DetailHolder {

    private val icons = ConcurrentHashMap<Long, String>()

    fun getIcon(code: Long): String =
        icons.getOrPut(code) { "file:///android_asset/gif/${code}_cover" }

    companion object {
        @JvmStatic
        var instance: DetailHolder? = null
    }
}
