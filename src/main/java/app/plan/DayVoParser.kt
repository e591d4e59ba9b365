package app.plan

import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.DayVo
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Reads the day list of a plan json shipped in assets into [DayVo]s, one per day in file order.
 *
 * Shapes read: a list of days, either at the top level or under "days"/"data"/"list" of a top
 * object; a day is a list of actions or an object holding it under "actions"/"dayList"/"list"
 * (a missing or empty list is a rest day). A top-level list of actions is one day. An action
 * object carries the fields of [ActionListVo] by name ("actionId" or "id", "time", "unit",
 * "rest", "srcActionId").
 */
object DayVoParser {

    private val DAY_LIST_KEYS = arrayOf("days", "data", "list")
    private val ACTION_LIST_KEYS = arrayOf("actions", "dayList", "daylist", "list")

    /**
     * [isSingleMuscle] is passed by the callers for plans of one muscle group; the shape of the
     * file decides how it is read, so both kinds go through the same rules.
     */
    @JvmStatic
    fun parse(json: String?, isSingleMuscle: Boolean): ArrayList<DayVo> {
        val result = ArrayList<DayVo>()
        if (json.isNullOrBlank()) {
            return result
        }
        val root = JSONTokener(json).nextValue()
        val days: JSONArray = when (root) {
            is JSONArray -> root
            is JSONObject -> firstArray(root, DAY_LIST_KEYS) ?: return result
            else -> return result
        }
        if (isActionList(days)) {
            result.add(DayVo(parseActions(days)))
            return result
        }
        for (i in 0 until days.length()) {
            val day = days.opt(i)
            val actions = when (day) {
                is JSONArray -> parseActions(day)
                is JSONObject -> parseActions(firstArray(day, ACTION_LIST_KEYS))
                else -> ArrayList()
            }
            result.add(DayVo(actions))
        }
        return result
    }

    private fun firstArray(obj: JSONObject, keys: Array<String>): JSONArray? {
        for (key in keys) {
            val array = obj.optJSONArray(key)
            if (array != null) {
                return array
            }
        }
        return null
    }

    private fun isAction(obj: Any?): Boolean =
        obj is JSONObject && (obj.has("actionId") || obj.has("id"))

    private fun isActionList(array: JSONArray): Boolean =
        array.length() > 0 && isAction(array.opt(0))

    private fun parseActions(array: JSONArray?): ArrayList<ActionListVo> {
        val list = ArrayList<ActionListVo>()
        if (array == null) {
            return list
        }
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            if (!isAction(item)) {
                continue
            }
            val vo = ActionListVo()
            vo.actionId = if (item.has("actionId")) item.optInt("actionId") else item.optInt("id")
            vo.time = item.optInt("time")
            vo.unit = item.optString("unit", "")
            vo.rest = item.optInt("rest")
            vo.srcActionId = item.optInt("srcActionId")
            list.add(vo)
        }
        return list
    }
}
