/*
 * Lets a new user pick one of three experience levels on a guide screen. initView builds the three
 * cards in order (beginner, intermediate, advanced), paints them all unselected, fills their
 * subtitles and attaches a listener built with each card's index. selectItem resets every card,
 * highlights the card at the given index, sets hasLoaded and enables the guide activity's next
 * button. guideItems is the state they share, so selectItem only works after initView has filled
 * it.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity
import workout.app.core.ui.guide.GuideItem
import analytics.ActivityLogger as Analytics

class Guide2Fragment: NewUserGuideBaseFragment() {

    /**
     * Indexes 0 to 2 match beginner, intermediate and advanced. The list is empty until initView
     * runs, so any selectItem call before that throws IndexOutOfBoundsException.
     */
    private var guideItems = listOf<GuideItem>()
    override fun getLayout() = R.layout.layout_guide_2

    override fun initView() {
        val context = requireActivity()
        guideItems = listOf(
                GuideItem(
                        context,
                        requireView().findViewById(R.id.bg_beginner),
                        requireView().findViewById(R.id.tv_beginner),
                        requireView().findViewById(R.id.tv_beginner_sub_title)
                ),
                GuideItem(
                        context,
                        requireView().findViewById(R.id.bg_inter),
                        requireView().findViewById(R.id.tv_inter),
                        requireView().findViewById(R.id.tv_inter_sub_title)
                ),
                GuideItem(
                        context,
                        requireView().findViewById(R.id.bg_advance),
                        requireView().findViewById(R.id.tv_advance),
                        requireView().findViewById(R.id.tv_advance_sub_title)
                )
        )

        // All cards start in the unselected look, so nothing is highlighted until a tap.
        resetItemStyles()

        if (isAdded) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_beginner_sub_title).text = getString(R.string.just_start_exercising)
            // The numbers are passed as strings into the format resources.
            requireView().findViewById<AppCompatTextView>(R.id.tv_inter_sub_title).text = getString(R.string.select_number_range, 1.toString(), 2.toString())
            requireView().findViewById<AppCompatTextView>(R.id.tv_advance_sub_title).text = getString(R.string.over_times, 3.toString())
        }


        // The index given to each listener is the same as the card's position in guideItems.
        requireView().findViewById<View>(R.id.bg_beginner).setOnClickListener(unnamed.Guide2ClickListener(0, this))
        requireView().findViewById<View>(R.id.bg_inter).setOnClickListener(unnamed.Guide2ClickListener(1, this))
        requireView().findViewById<View>(R.id.bg_advance).setOnClickListener(unnamed.Guide2ClickListener(2, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // This is logged every time the screen becomes visible, not only the first time.
        Analytics.logEvent(this, "guide_s3_show")
    }

    private fun resetItemStyles() {
        guideItems.forEach { item ->
            item.bg.setBackgroundResource(R.drawable.bg_round_solid_stroke_white_a_80_r_18)
            item.title.setTextColor(item.context.resources.getColor(R.color.gray_444))
            item.subTitle.setTextColor(item.context.resources.getColor(R.color.gray_444))
        }
    }

    companion object {
        @JvmStatic
        fun selectItem(guide2Fragment: Guide2Fragment, index: Int) {
            if (guide2Fragment.isAdded) {
                // Resetting all cards first keeps exactly one card highlighted. This class never
                // sets hasLoaded back to false, so once a level is picked the next button stays
                // enabled.
                guide2Fragment.resetItemStyles()
                val item = guide2Fragment.guideItems[index]
                item.bg.setBackgroundResource(R.drawable.bg_round_gradient_r_18)
                item.title.setTextColor(item.context.resources.getColor(R.color.white))
                item.subTitle.setTextColor(item.context.resources.getColor(R.color.white))
                guide2Fragment.apply {
                    hasLoaded = true
                    val activity = getActivity()
                    if (activity is NewUserGuideActivity) {
                        activity.enableNextButton()
                    }
                }
            }
        }
    }
}
