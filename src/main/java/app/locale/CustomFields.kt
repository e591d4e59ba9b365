package app.locale

import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * The "customfields" JSON object of an exercise. The raw text is kept ([getJson]) so a copy can
 * be parsed again; the variant lists are read from its "variants" and "altvariants" arrays
 * (missing or malformed entries give empty lists).
 */
class CustomFields(json: String?) : Serializable {

    private val raw: String = json ?: ""

    /** Ids of the variants of the exercise. */
    val variants: List<String>

    /** Ids of the alternative variants of the exercise. */
    val altVariants: List<String>

    init {
        var parsed: JSONObject? = null
        if (raw.isNotEmpty()) {
            try {
                parsed = JSONObject(raw)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        variants = readList(parsed?.optJSONArray("variants"))
        altVariants = readList(parsed?.optJSONArray("altvariants"))
    }

    fun getJson(): String = raw

    private fun readList(array: JSONArray?): List<String> {
        if (array == null) return emptyList()
        val list = ArrayList<String>(array.length())
        for (i in 0 until array.length()) {
            val item = array.optString(i)
            if (item.isNotEmpty()) {
                list.add(item)
            }
        }
        return list
    }

    override fun toString(): String = "CustomFields($raw)"

    companion object {
        private const val serialVersionUID = 1L
    }
}
