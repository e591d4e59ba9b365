package databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Views of the daily cards setting screen that it uses after binding. */
class DailySettingBinding(
    @JvmField val buttonLayout: FrameLayout,
    @JvmField val buttonView: TextView,
    @JvmField val recyclerView: RecyclerView,
)
