package localization

import android.content.Context
import lib.framework.main.common.locale.RtlUtils

/** Whether the context's language is written right to left (the mirrored layout variants are used). */
val Context.isRtl: Boolean
    get() = RtlUtils.isRtl(this)
