package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ralrerio.dumbbellapp.homeworkout.view.DrinkWaterAnimView

/** Views of the drink-water screen's content (content_view_2 in activity_drink_water) that the screen uses. */
class DrinkWaterContentBinding(
    @JvmField val waterAnimView: DrinkWaterAnimView,
    @JvmField val imageView: ImageView,
    @JvmField val frameLayout: FrameLayout,
    @JvmField val headerLayout: ConstraintLayout,
    @JvmField val footerLayout: ConstraintLayout,
    @JvmField val primaryButton: TextView,
    @JvmField val secondaryText: TextView,
    @JvmField val secondaryButton: AppCompatTextView,
    @JvmField val tipText: AppCompatTextView,
    @JvmField val amountText: TextView,
    @JvmField val progressText: TextView,
    @JvmField val titleText: AppCompatTextView,
)
