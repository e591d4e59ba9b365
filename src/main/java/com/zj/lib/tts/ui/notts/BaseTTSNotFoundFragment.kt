package com.zj.lib.tts.ui.notts

import app.tts.notfound.BaseLayoutFragment as TTSBaseFragment

internal abstract class BaseTTSNotFoundFragment : TTSBaseFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The hosting TTSNotFoundActivity, or null when the fragment is not attached to one.
     */
    val notFoundActivity: TTSNotFoundActivity?
        get() = if (isAdded && activity is TTSNotFoundActivity) {
            // Guarded by the is-check on the same line; isAdded also rules out a fragment that has
            // been detached.
            activity as TTSNotFoundActivity
        } else null
}
