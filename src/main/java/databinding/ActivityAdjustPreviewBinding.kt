package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/** Views of the adjust preview screen that it uses after binding (built by AdjustPreviewActivity). */
class ActivityAdjustPreviewBinding(
    @JvmField val primaryButton: TextView,
    @JvmField val secondaryButton: TextView,
    @JvmField val statusImage: ImageView,
    @JvmField val closeButton: ImageView,
    @JvmField val barLayout: LinearLayout,
    @JvmField val adjustedList: RecyclerView,
    @JvmField val originalList: RecyclerView,
    @JvmField val titleText: TextView,
    @JvmField val contentText: AppCompatTextView,
    @JvmField val subtitleText: TextView,
)
