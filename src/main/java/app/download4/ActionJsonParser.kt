/*
 * Turns a JSON array of objects into ActionJson entries. Each entry pairs the object's action_id
 * with the object's own JSON text.
 */
package app.download4

import androidx.core.content.db.ActionJson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * ActionJson 解析器，用于将特定格式的 JSON 字符串转换为 ActionJson 对象列表。
 */
object ActionJsonParser {
    /**
     * 将输入的 mapping 字符串转换为 ActionJson 列表。
     * @param mapping 输入的 JSON 字符串
     * @return ActionJson 对象列表，解析失败时返回空列表
     */
    @JvmStatic
    fun parse(mapping: String): List<ActionJson> = parseActionJsonList(mapping)

    @JvmStatic
    fun parseActionJsonList(mapping: String): List<ActionJson> {
        // Any JSONException discards the whole result and returns an empty list, never a partial
        // one. This includes a non-array input, a non-object element or a missing or non-integer
        // action_id.
        return try {
            val list = mutableListOf<ActionJson>()
            val jsonArray = JSONArray(mapping)
            val size = jsonArray.length()
            for (i in 0 until size) {
                val obj: JSONObject = jsonArray.getJSONObject(i)
                // For example, [{"action_id":5,"n":1}] yields a single ActionJson with id 5 and
                // that object's JSON text.
                list.add(ActionJson(obj.getInt("action_id"), obj.toString()))
            }
            list
        } catch (ex: JSONException) {
            LogUtils.logError("convertMappingToActionJsonList error", ex)
            emptyList()
        }
    }
}
