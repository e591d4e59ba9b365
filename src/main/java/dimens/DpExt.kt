package dimens

import android.content.Context
import v7.DimenUtil

/** [dp] density-independent pixels in pixels of this context's screen. */
fun Context.dpToPx(dp: Float): Int = DimenUtil.dpToPx(this, dp)
