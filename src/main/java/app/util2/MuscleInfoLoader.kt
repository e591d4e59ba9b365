/*
 * Turns a muscle id into muscle info read from a per-gender JSON asset, and into a drawable for
 * that muscle. On the first lookup for a gender, findMuscleInfo parses every array entry into a
 * MuscleInfo, sorts the list with a context-based comparator, caches it and then searches it by
 * itemid. The caches are never cleared here, so later lookups skip the asset read.
 * getMuscleIconRes needs no loading.
 */
package app.util2

import android.content.Context
import app.params.decodeString
import app.util.CommonUtils
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.model.MuscleInfo
import org.json.JSONArray

object MuscleInfoLoader {

    val maleMusclesFile = decodeString("", "")
    val femaleMusclesFile = decodeString("", "")

    /**
     * An empty cache means not yet loaded. A failed parse, or an asset holding an empty array,
     * therefore causes a fresh read on the next call.
     */
    val maleMuscleCache = mutableListOf<MuscleInfo>()
    val femaleMuscleCache = mutableListOf<MuscleInfo>()

    fun findMuscleInfo(context: Context, itemId: Int, isMale: Boolean): MuscleInfo? {
        if (isMale) {
            if (maleMuscleCache.isEmpty()) {
                val jsonStr = CommonUtils.loadAllJson(context.assets, maleMusclesFile)
                val tempList = mutableListOf<MuscleInfo>()
                try {
                    val jsonArray = JSONArray(jsonStr)
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        // Each entry must hold an int and a string under keys from decodeString. A
                        // missing key or a wrong type throws and abandons the whole load.
                        tempList.add(
                            MuscleInfo(
                                jsonObject.getInt(decodeString("", "")),
                                jsonObject.getString(decodeString("", ""))
                            )
                        )
                    }
                    // A list of zero or one entry is already in order, so the comparator is built
                    // only when there is something to sort.
                    if (tempList.size > 1) {
                        tempList.sortWith(MuscleNameComparator<MuscleInfo>(context))
                    }
                    // Entries reach the cache only after the whole array has parsed, so a partial
                    // list is never cached.
                    maleMuscleCache.addAll(tempList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Returns the first entry with a matching itemid, or null when none matches or the
            // load failed.
            return maleMuscleCache.find { it.itemid == itemId }
        } else {
            if (femaleMuscleCache.isEmpty()) {
                val jsonStr = CommonUtils.loadAllJson(context.assets, femaleMusclesFile)
                val tempList = mutableListOf<MuscleInfo>()
                try {
                    val jsonArray = JSONArray(jsonStr)
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        tempList.add(
                            MuscleInfo(
                                jsonObject.getInt(decodeString("", "")),
                                jsonObject.getString(decodeString("", ""))
                            )
                        )
                    }
                    if (tempList.size > 1) {
                        // The female list is sorted with MuscleNameSortComparator, a different
                        // class from the male branch's comparator.
                        tempList.sortWith(MuscleNameSortComparator<MuscleInfo>(context))
                    }
                    femaleMuscleCache.addAll(tempList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return femaleMuscleCache.find { it.itemid == itemId }
        }
    }

    fun getMuscleIconRes(itemId: Int, isMale: Boolean): Int {
        return if (isMale) {
            when (itemId) {
                2 -> R.drawable.ic_male_abdominals
                3 -> R.drawable.ic_male_calves
                4 -> R.drawable.ic_male_hamstring
                5 -> R.drawable.ic_male_quadriceps
                6 -> R.drawable.ic_male_triceps
                7 -> R.drawable.ic_male_rectus_abdominis
                8 -> R.drawable.ic_male_serratus_muscle
                9 -> R.drawable.ic_male_transverse_abdominal
                10 -> R.drawable.ic_male_obliques
                11 -> R.drawable.ic_male_biceps
                12 -> R.drawable.ic_male_tibialis_anterior
                13 -> R.drawable.ic_male_adductors
                15, 16 -> R.drawable.ic_male_chest
                17 -> R.drawable.ic_male_lats
                else -> R.drawable.ic_male_body
            }
        } else {
            // Ids 2 to 12 give the same icons as in the male branch. Here, though, 13 and 14 give
            // chest, 15 gives lats and 16 gives adductors. Every branch, including the fallback,
            // returns male drawables.
            when (itemId) {
                2 -> R.drawable.ic_male_abdominals
                3 -> R.drawable.ic_male_calves
                4 -> R.drawable.ic_male_hamstring
                5 -> R.drawable.ic_male_quadriceps
                6 -> R.drawable.ic_male_triceps
                7 -> R.drawable.ic_male_rectus_abdominis
                8 -> R.drawable.ic_male_serratus_muscle
                9 -> R.drawable.ic_male_transverse_abdominal
                10 -> R.drawable.ic_male_obliques
                11 -> R.drawable.ic_male_biceps
                12 -> R.drawable.ic_male_tibialis_anterior
                13, 14 -> R.drawable.ic_male_chest
                15 -> R.drawable.ic_male_lats
                16 -> R.drawable.ic_male_adductors
                else -> R.drawable.ic_male_body
            }
        }
    }
}
