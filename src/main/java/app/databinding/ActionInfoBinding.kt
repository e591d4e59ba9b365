package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import ralrerio.dumbbellapp.homeworkout.view.FocusAreaView
import ralrerio.dumbbellapp.homeworkout.view.NoScrollViewPager

/** The views of the exercise info page (layout action_info_fragment) that the page uses. */
class ActionInfoBinding(
    @JvmField val headerLayout: LinearLayout,
    @JvmField val focusAreaTitleTv: TextView,
    @JvmField val anchorView: View,
    @JvmField val anchorBottomView: View,
    @JvmField val actionIconIv: ImageView,
    @JvmField val startButtonLayout: LinearLayout,
    @JvmField val tabHeaderLayout: ConstraintLayout,
    @JvmField val simpleHeaderLayout: ConstraintLayout,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val scrollView: ScrollView,
    @JvmField val scrollShadowView: View,
    @JvmField val tabLayout: TabLayout,
    @JvmField val guideLottieView: LottieAnimationView,
    @JvmField val guideLayout: LinearLayout,
    @JvmField val guideMaskView: View,
    @JvmField val exerciseNameTv: TextView,
    @JvmField val exerciseSubtitleTv: TextView,
    @JvmField val topDividerView: View,
    @JvmField val heroRatioView: View,
    @JvmField val tipsLayout: View,
    @JvmField val focusAreaView: FocusAreaView,
    @JvmField val viewPager: NoScrollViewPager,
) {
    /** The guide animation over the tips (the name the guide's helpers use). */
    val tipsInfoArrow: LottieAnimationView
        get() = guideLottieView

    /** The mask behind the guide animation (the name the guide's helpers use). */
    val tipsInfoMask: View
        get() = guideMaskView

    /** The two guide views that fade out together once the guide animation has played. */
    val firstFadeView: View
        get() = guideLottieView
    val secondFadeView: View
        get() = guideMaskView
}
