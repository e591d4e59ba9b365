package actionedit

import androidx.lifecycle.data.vo.ActionListVo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import prefs.BasePrefs

/**
 * The actions picked as replacements, per replaced action: stored as JSON of a map from the
 * replaced action's id to the picks ([ActionOrder]), read by the replace screen's "recent" section.
 */
object ReplaceSettings : BasePrefs() {

    override fun getPrefName() = "replace_settings"

    /** The stored JSON of [recentOrders]. */
    var recentJson by stringPref("", "recent_replace_orders")

    /** The picks per replaced action id, read from [recentJson] (empty when none or unreadable). */
    val recentOrders: LinkedHashMap<Int, ArrayList<ActionOrder>>
        get() {
            val json = recentJson
            if (json.isEmpty()) return LinkedHashMap()
            return try {
                val type = object : TypeToken<LinkedHashMap<Int, ArrayList<ActionOrder>>>() {}.type
                Gson().fromJson<LinkedHashMap<Int, ArrayList<ActionOrder>>>(json, type) ?: LinkedHashMap()
            } catch (e: Exception) {
                LinkedHashMap()
            }
        }

    /**
     * The picks after choosing [selected] in place of [original]: [selected] moves to the top of
     * [original]'s picks (highest priority).
     */
    fun createPlan(
        selected: ActionListVo,
        original: ActionListVo,
    ): LinkedHashMap<Int, ArrayList<ActionOrder>> {
        val plan = recentOrders
        val orders = plan[original.actionId] ?: ArrayList()
        orders.removeAll { it.actionId == selected.actionId }
        val top = orders.maxOfOrNull { it.priority } ?: 0
        orders.add(ActionOrder(selected.actionId, top + 1))
        plan[original.actionId] = orders
        return plan
    }
}
