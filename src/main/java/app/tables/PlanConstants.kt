/*
 * Looks up fixed pairs of action ids for given plan ids and builds the plan id for the user's
 * guide level as text. A nested holder builds a JSON object of flags, each set to 1, once on first
 * use. The lazy map applies the pair lookup to every id in ids.
 */
package app.tables

import app.params.decodeString
import org.json.JSONObject
import com.zaldadex.workout.framework.data.WorkoutSp

object PlanConstants {

    /**
     * The lazy map is built on first access, after the object's setup, so ids is already set even
     * though it is declared below; with ids empty, the map is empty.
     */
    @JvmField
    val lazyValue = lazy { ids.associateWith { getPairsForId(it.toLong()) } }

    init {
        listOf<Int>().map { it.toString() }
    }

    @JvmField
    val ids = listOf<Int>()

    /** The id of the plan of the level picked in the new-user guide, as text. */
    @JvmStatic
    val planString: String
        get() = (100001L + WorkoutSp.userLevel).toString()

    /**
     * Each call returns a new map, so a caller may change it freely. Ids not listed give an empty
     * map, and several plan ids share the same pairs.
     */
    @JvmStatic
    fun getPairsForId(id: Long): HashMap<Int, Int> =
        when (id) {
            100022L -> hashMapOf(449 to 368)
            100023L -> hashMapOf(449 to 450)
            100012L, 100013L, 100016L -> hashMapOf(772 to 371)
            100041L -> hashMapOf(747 to 753)
            100042L -> hashMapOf(747 to 753, 748 to 751, 749 to 752)
            100043L -> hashMapOf(748 to 751, 749 to 752)
            100026L -> hashMapOf(449 to 450)
            100045L, 100046L -> hashMapOf(281 to 91, 280 to 92)
            100001L -> hashMapOf(449 to 374)
            100002L, 100003L, 100025L -> hashMapOf(449 to 741)
            110042L -> hashMapOf(53 to 355)
            else -> HashMap()
        }

    /**
     * Builds its JSON text once, when the holder is first used. If building throws, the trace is
     * printed and json stays empty.
     */
    object JsonHolder {
        @JvmField
        var json: String = ""

        init {
            val outter = JSONObject()
            try {
                outter.put(decodeString("", ""), 1)
                outter.put(decodeString("", ""), 1)
                outter.put(decodeString("", ""), 1)
                outter.put(decodeString("", ""), 1)
                outter.put(decodeString("", ""), 1)
                outter.put(decodeString("", ""), 1)
                outter.put(decodeString("", ""), 1)
                outter.put(decodeString("", ""), 1)
                outter.put(decodeString("", ""), 1)
                json = outter.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The same as [getPairsForId]: the paired actions of plan [workoutId]. */
    fun actionPairs(workoutId: Long): HashMap<Int, Int> = getPairsForId(workoutId)
}
