package C

import android.content.Context
import android.util.TypedValue

// Converts density-independent pixels to pixels.
object DimenHelper {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }
}
