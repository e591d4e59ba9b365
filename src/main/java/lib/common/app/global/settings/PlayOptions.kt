package lib.common.app.global.settings

import app.support.GenderSettings
import app.util.CommonUtils

/**
 * Which set of exercise videos the workout pages play: the first argument of the play view's
 * play call (true: the male coach's videos), from the gender chosen in the settings.
 */
object PlayOptions {
    @JvmStatic
    fun isEnabled(): Boolean = CommonUtils.isFlagEnabled(GenderSettings.value)

    /** The same as [isEnabled] (the name the exercise page's play runnable uses). */
    @JvmStatic
    fun isSoundOn(): Boolean = isEnabled()

    /** The same as [isEnabled] (the name the ready page uses). */
    @JvmStatic
    fun isVideoLocked(): Boolean = isEnabled()

    /** The same as [isEnabled] (the name the exercise page uses). */
    @JvmStatic
    fun useLocalVideo(): Boolean = isEnabled()
}
