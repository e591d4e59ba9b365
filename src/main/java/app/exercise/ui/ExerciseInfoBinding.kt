package app.exercise.ui

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import ralrerio.dumbbellapp.homeworkout.R

/** The views of the exercise info page (layout fragment_exercise_info), looked up once from its root. */
class ExerciseInfoBinding(@JvmField val root: View) {
    @JvmField val maskView: View = root.findViewById(R.id.info_mask_view)
    @JvmField val overlayBackground: View = root.findViewById(R.id.info_overlay_background)
    @JvmField val contentLayout: View = root.findViewById(R.id.info_content_layout)
    @JvmField val overlayView: View = root.findViewById(R.id.info_overlay_view)
    @JvmField val tabLayout: TabLayout = root.findViewById(R.id.info_tab_layout)
    @JvmField val scrollView: ScrollView = root.findViewById(R.id.info_scroll_view)
    @JvmField val nameText: TextView = root.findViewById(R.id.info_name_text)
    @JvmField val descriptionText: TextView = root.findViewById(R.id.info_description_text)
    @JvmField val previewImage: ImageView = root.findViewById(R.id.info_preview_image)
    @JvmField val timeText: TextView = root.findViewById(R.id.info_time_text)
    @JvmField val decreaseButton: View = root.findViewById(R.id.info_decrease_button)
    @JvmField val increaseButton: View = root.findViewById(R.id.info_increase_button)
    @JvmField val positionText: TextView = root.findViewById(R.id.info_position_text)
    @JvmField val previousButton: View = root.findViewById(R.id.info_previous_button)
    @JvmField val nextButton: View = root.findViewById(R.id.info_next_button)
    @JvmField val closeButton: View = root.findViewById(R.id.info_close_button)
    @JvmField val replaceLayer: Layer = root.findViewById(R.id.info_replace_layer)
    @JvmField val tipsInfoMask: View = root.findViewById(R.id.info_tips_mask)
    @JvmField val tipsInfoArrow: LottieAnimationView = root.findViewById(R.id.info_tips_arrow)
}
