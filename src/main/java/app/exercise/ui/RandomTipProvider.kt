/*
 * Returns the text of a random coach tip for the current exercise, choosing uniformly among tips
 * that are non-null, of type below 10 and whose audio is cached for the current gender. Without
 * such a tip, or without an exercise, it returns currentState, or an empty string when that is
 * null.
 */
package app.exercise.ui

import app.audio3.AudioCacheValidator
import app.locale.CoachTip
import app.support.GenderSettings
import appcontext.AppContextHolder
import app.settings.CountdownSettings
import tips.TipProvider
import java.util.Random

/**
 * 提示提供者：从当前动作中已缓存语音的提示里随机返回一条。
 *
 * 只考虑非空且类型小于 10 的提示；没有可用提示时返回传入的文本（为 null 时返回空串）。
 *
 * @param tipHost 提供当前动作信息的对象
 */
class RandomTipProvider(val tipHost: CountdownSettings) :
    TipProvider(tipHost) {

    override fun pickTip(currentState: String?): String {
        val context = AppContextHolder.getAppContext()
        var state = currentState ?: ""

        val exercise = tipHost.currentExercise()
        if (exercise != null) {
            val tips = exercise.tipList
            val tipsToUse = ArrayList<CoachTip>()
            val tipIndexes = HashMap<String, Int>()
            var i = 0
            for (tip in tips) {
                if (tip == null || tip.type >= 10) continue
                val file = tip.tips
                if (AudioCacheValidator.isCached(context, file, GenderSettings.getGender())) {
                    tipsToUse.add(tip)
                }
                tipIndexes[file] = i
                i++
            }
            if (tipsToUse.size > 0) {
                // A new Random is made on each call; with 3 cached tips, nextInt(3) picks index 0,
                // 1 or 2.
                val random = Random()
                val tip = tipsToUse[random.nextInt(tipsToUse.size)]
                state = tip.tips
            }
        }
        return state
    }

    /**
     * Both callbacks do nothing.
     */
    override fun onStepChanged(i: Int) {}

    override fun onAttachFragment(fragment: androidx.fragment.app.FragmentActivity?) {}
}
