package adsetup

import ads.model.AccountItem
import org.json.JSONArray

/** Puts the entries of a request list in the order of the remote order list. */
object AdOrderSorter {

    /**
     * [order] is a JSON array of entry names. An item whose tag equals a name, or is the last part of a
     * name after '-' (for "a-v-h" the item tagged "h"), takes the place of the first such name; items
     * that no name matches keep their order after those. A malformed order leaves the list as it is.
     */
    @JvmStatic
    fun sort(order: String?, items: ArrayList<AccountItem>) {
        val names = try {
            val array = JSONArray(order ?: return)
            List(array.length()) { array.getString(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        fun rank(item: AccountItem): Int {
            val index = names.indexOfFirst { it == item.tag || it.substringAfterLast('-') == item.tag }
            return if (index < 0) names.size else index
        }
        val sorted = items.sortedBy { rank(it) }
        items.clear()
        items.addAll(sorted)
    }
}
