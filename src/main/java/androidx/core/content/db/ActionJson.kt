/*
 * Holds an action id with its JSON string of versions, parsed once into a JSONObject when the
 * instance is built, so a string that cannot be parsed makes construction throw. The companion
 * maps type indexes 0 to 8 to top-level keys. getVersion reads a version from the sub-object under
 * such a key and picks one of four entries by the two flags. Missing keys give -1 throughout, and
 * toContentValues stores the raw string rather than the parsed object.
 */
package androidx.core.content.db

import android.content.ContentValues
import androidx.annotation.Keep
import org.json.JSONException
import org.json.JSONObject

@Keep
data class ActionJson(val actionId: Int, val json: String) {
    /**
     * This is declared in the class body, so it takes no part in the data class's equals, hashCode
     * or copy parameters. It stays in step with json because json is a val.
     */
    private val jsonObject: JSONObject = JSONObject(json)

    companion object ActionJsonKeys {
        const val ACTION_ID_NAME = "action_id"
        const val ACTION_JSON_NAME = "action_json"

        private const val JSON_IMAGE_NAME = "2d"
        private const val JSON_LOTTIE_NAME = "lottie"
        private const val JSON_VIDEO_NAME = "3d"
        private const val JSON_LIVE_NAME = "live"
        private const val JSON_LIVE_BED_NAME = "bed"
        private const val JSON_GYM_NAME = "gym"
        private const val JSON_3D_BLUE_NAME = "3d_blue"
        private const val JSON_YOGA_NAME = "yoga"
        private const val JSON_PILATES2_NAME = "pilates2"

        const val JSON_ATTRS_NAME = "attrs"
        const val JSON_TEXT_NAME = "text"
        const val JSON_MEN_WHITE_NAME = "men_white"
        const val JSON_MEN_BLACK_NAME = "men_black"
        const val JSON_WOMEN_WHITE_NAME = "women_white"
        const val JSON_WOMEN_BLACK_NAME = "women_black"

        /** Maps a type index to its JSON key, or "" for unknown indexes. */
        fun jsonNameOf(index: Int): String {
            return when (index) {
                0 -> JSON_IMAGE_NAME
                1 -> JSON_LOTTIE_NAME
                2 -> JSON_VIDEO_NAME

                3 -> JSON_LIVE_NAME
                4 -> JSON_GYM_NAME
                5 -> JSON_3D_BLUE_NAME
                6 -> JSON_LIVE_BED_NAME
                7 -> JSON_PILATES2_NAME
                8 -> JSON_YOGA_NAME

                else -> ""
            }
        }
    }

    val attrsVersion: Int
        get() {
            // optInt returns -1 when attrs is absent or cannot be read as a number. textVersion
            // below follows the same rule for text.
            return jsonObject.optInt(JSON_ATTRS_NAME, -1)
        }

    val textVersion: Int
        get() {
            return jsonObject.optInt(JSON_TEXT_NAME, -1)
        }

    fun getVersion(jsonKey: String, isMan: Boolean, isWhite: Boolean): Int {
        try {
            // This is null when jsonKey is absent or not an object. Every branch then skips its
            // return and falls through to the -1 at the end. For example, isMan=false and
            // isWhite=true read women_white from this sub-object.
            val objectArray = jsonObject.optJSONObject(jsonKey)
            if (isMan) {
                if (isWhite) {
                    objectArray?.let {
                        return it.optInt(JSON_MEN_WHITE_NAME, -1)
                    }
                } else {
                    objectArray?.let {
                        return it.optInt(JSON_MEN_BLACK_NAME, -1)
                    }
                }
            } else {
                if (isWhite) {
                    objectArray?.let {
                        return it.optInt(JSON_WOMEN_WHITE_NAME, -1)
                    }
                } else {
                    objectArray?.let {
                        return it.optInt(JSON_WOMEN_BLACK_NAME, -1)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return -1
    }

    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put(ACTION_ID_NAME, actionId)
        values.put(ACTION_JSON_NAME, json)
        return values
    }
}
