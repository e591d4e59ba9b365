/*
 * Adds a typed lookup of the host activity, returning null when the fragment is detached or hosted
 * by another activity.
 */
package app.tts.notfound

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity

abstract class TtsNotFoundBaseFragment : BaseLayoutFragment() {
    fun getNotFoundActivity(): TTSNotFoundActivity? {
        return if (isAdded && activity is TTSNotFoundActivity) activity as TTSNotFoundActivity else null
    }

    override fun clearViewCache() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
