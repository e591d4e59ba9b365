package app.callbacks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads the content view of [owner] by the system bar insets (edge-to-edge layouts). */
class InsetsListener(private val owner: Any?, private val mode: Int) : OnApplyWindowInsetsListener {

    /** A listener for a view of its own, with no owner. */
    constructor(mode: Int) : this(null, mode)

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
