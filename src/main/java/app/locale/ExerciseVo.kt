package app.locale

import org.json.JSONObject
import java.io.Serializable

/**
 * One exercise: its id, texts, unit ("s" for timed exercises, otherwise counted), video and
 * image, whether it alternates sides, coach tips, equipment, muscles, group and replacement
 * actions and play speeds. Filled from the bundled or downloaded attr and text JSON.
 */
class ExerciseVo : Serializable {

    @JvmField
    var id: Int = 0

    /** The same as [id]. */
    var actionId: Int
        get() = id
        set(value) {
            id = value
        }

    @JvmField
    var name: String = ""

    /** The introduction text of the exercise. */
    @JvmField
    var description: String = ""

    /** The same as [description]. */
    var introduce: String
        get() = description
        set(value) {
            description = value
        }

    @JvmField
    var unit: String = ""

    @JvmField
    var videoUrl: String = ""

    /** The same as [videoUrl]: the address of the exercise's demonstration video. */
    val videoData: String
        get() = videoUrl

    @JvmField
    var imagePath: String = ""

    /** The image path, null when the exercise has none. */
    val image: String?
        get() = imagePath.ifEmpty { null }

    /** The exercise's picture files (by [image]), empty when it has none. */
    val images: List<java.io.File>?
        get() = image?.let { listOf(java.io.File(it)) } ?: emptyList()

    /** The position text shown for the exercise (e.g. in the replace screen). */
    @JvmField
    var overview: String = ""

    @JvmField
    var level: Int = 0

    /** True when the exercise is done on each side in turn (counts go in steps of two). */
    @JvmField
    var unilateral: Boolean = false

    /** The same as [unilateral]. */
    var alternation: Boolean
        get() = unilateral
        set(value) {
            unilateral = value
        }

    /** The same as [unilateral]. */
    var alternate: Boolean
        get() = unilateral
        set(value) {
            unilateral = value
        }

    fun isAlternating(): Boolean = unilateral

    /** Timed exercises have the unit "s". */
    fun isTimeBased(): Boolean = unit == "s"

    @JvmField
    var typeId: Int = 0

    @JvmField
    var count: Int = 0

    @JvmField
    var duration: Int = 0

    /** Play speed of the frames in ms. */
    @JvmField
    var speed: Int = 1000

    @JvmField
    var wmspeed: Int = 1000

    /** Calories burnt per second (timed) or per repetition factor. */
    @JvmField
    var kaluli: Double = 0.0

    /** The same as [kaluli]: the energy rate used for the calories of a workout. */
    var met: Double
        get() = kaluli
        set(value) {
            kaluli = value
        }

    /** The muscles worked, as given in the data; read through [muscles]. */
    var muscle: String = ""
        set(value) {
            field = value
            parsedMuscles = null
        }

    @Transient
    private var parsedMuscles: Muscles? = null

    /** Major and minor muscle ids parsed from [muscle], null when it names none. */
    val muscles: Muscles?
        get() {
            var parsed = parsedMuscles
            if (parsed == null) {
                parsed = Muscles.parse(muscle)
                parsedMuscles = parsed
            }
            return if (parsed.isEmpty()) null else parsed
        }

    @JvmField
    var tips: List<CoachTip> = emptyList()

    /** The same as [tips]. */
    var coachTips: List<CoachTip>
        get() = tips
        set(value) {
            tips = value
        }

    /** The same as [tips]. */
    val tipList: List<CoachTip>
        get() = tips

    /** Sub-actions added after this action when it is put in a plan. */
    @JvmField
    var groupActions: List<Int?> = emptyList()

    /** The same as [groupActions]. */
    val groupActionList: List<Int?>
        get() = groupActions

    /** The same as [groupActions]: the actions that go with this one in a plan. */
    val pairedActionIds: List<Int?>
        get() = groupActions

    /** Actions that may replace this one. */
    @JvmField
    var replaceAction: List<Int?> = emptyList()

    /** The same as [replaceAction]. */
    var replaceActions: List<Int?>
        get() = replaceAction
        set(value) {
            replaceAction = value
        }

    /** Equipment names. */
    @JvmField
    var qicai: List<String> = emptyList()

    /** The same as [qicai]: the equipment ids the exercise is tagged with. */
    val tags: List<String>
        get() = qicai

    /** Main and helping equipment ids. */
    @JvmField
    var mainQicai: List<Int> = emptyList()

    @JvmField
    var helpQicai: List<Int> = emptyList()

    @JvmField
    var ids: List<Int> = emptyList()

    /** Play speeds of the man's frame sets. */
    @JvmField
    var manFields: List<CustomField> = emptyList()

    /** Play speeds of the woman's frame sets. */
    @JvmField
    var womanFields: List<CustomField> = emptyList()

    /** The same as [manFields]. */
    var playSpeedsMan: List<CustomField>
        get() = manFields
        set(value) {
            manFields = value
        }

    /** The same as [womanFields]. */
    var playSpeedsWoman: List<CustomField>
        get() = womanFields
        set(value) {
            womanFields = value
        }

    @JvmField
    var customFields: CustomFields? = null

    /** Ends loading of the attrs: parses [muscle] into [muscles]. */
    fun finishLoad() {
        parsedMuscles = Muscles.parse(muscle)
    }

    /** The same as [finishLoad]. */
    fun finish() {
        finishLoad()
    }

    override fun toString(): String =
        "ExerciseVo(id=$id, name=$name, unit=$unit, alternation=$unilateral)"

    /** The muscle ids an exercise works, major and minor. */
    class Muscles(
        val majorMuscles: List<String>,
        val minorMuscles: List<String>
    ) : Serializable {

        fun isEmpty(): Boolean = majorMuscles.isEmpty() && minorMuscles.isEmpty()

        companion object {
            private const val serialVersionUID = 1L

            /**
             * Reads a JSON object with "major" and "minor" id arrays, or plain text
             * "major ids;minor ids" with the ids separated by commas.
             */
            fun parse(text: String?): Muscles {
                val value = text?.trim() ?: ""
                if (value.isEmpty()) {
                    return Muscles(emptyList(), emptyList())
                }
                if (value.startsWith("{")) {
                    try {
                        val json = JSONObject(value)
                        return Muscles(readIds(json, "major"), readIds(json, "minor"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return Muscles(emptyList(), emptyList())
                    }
                }
                val parts = value.split(';')
                return Muscles(splitIds(parts[0]), if (parts.size > 1) splitIds(parts[1]) else emptyList())
            }

            private fun readIds(json: JSONObject, key: String): List<String> {
                val array = json.optJSONArray(key) ?: return splitIds(json.optString(key))
                val list = ArrayList<String>()
                for (i in 0 until array.length()) {
                    val id = array.optString(i).trim()
                    if (id.toIntOrNull() != null) list.add(id)
                }
                return list
            }

            private fun splitIds(text: String): List<String> =
                text.split(',').map { it.trim() }.filter { it.toIntOrNull() != null }
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
