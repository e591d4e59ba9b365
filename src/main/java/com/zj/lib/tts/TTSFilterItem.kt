package com.zj.lib.tts

import androidx.annotation.Keep

/**
 * One entry of the remote "tts_filter_config" list: a speech engine's package name and the
 * languages (codes such as "en") it is not used for.
 */
@Keep
class TTSFilterItem(
    val name: String? = null,
    val languages: List<String> = emptyList()
)
