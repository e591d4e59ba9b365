/*
 * Sheet fragment that shows two choice icons with badges, a title, a subtitle and two close icons.
 * onInitData binds each view from rootView, applies the initial look through applyTheme, then
 * attaches a listener object to each choice icon. applyTheme needs the lateinit view fields to be
 * bound first, because it writes to all of them. onDestroyView writes a log entry after the view
 * is torn down.
 */
package app.exercise.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.debug.actions.GuideClickListener
import app.debug.actions.OrientationClickListener
import app.params.decodeString
import app.util2.logError
import app.video.FontLoader
import ralrerio.dumbbellapp.homeworkout.R

class SelectionCardFragment : BaseSheetFragment() {

    lateinit var choiceOneIcon: ImageView
    lateinit var choiceTwoIcon: ImageView
    lateinit var badgeOneIcon: ImageView
    lateinit var badgeTwoIcon: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var rightIcon: ImageView
    lateinit var leftIcon: ImageView



    override fun getLayoutId(): Int {
        return R.layout.dialog_process_two
    }

    override fun onInitData() {
        choiceOneIcon = rootView.findViewById(R.id.option_1_icon)
        choiceTwoIcon = rootView.findViewById(R.id.option_2_icon)
        badgeOneIcon = rootView.findViewById(R.id.option_1_badge_icon)
        badgeTwoIcon = rootView.findViewById(R.id.option_2_badge_icon)
        titleText = rootView.findViewById(R.id.title_text)
        subtitleText = rootView.findViewById(R.id.subtitle_text)
        rightIcon = rootView.findViewById(R.id.close_right_icon)
        leftIcon = rootView.findViewById(R.id.close_left_icon)

        // Runs before the listeners are attached, so both icons show their empty state before any
        // click can arrive.
        applyTheme()
        choiceOneIcon.setOnClickListener(
            GuideClickListener(
                this,
                2
            )
        )
        choiceTwoIcon.setOnClickListener(
            OrientationClickListener(
                this,
                2
            )
        )
    }

    fun applyTheme() {
        // Returns early when the fragment is detached, where context!! and requireContext would
        // throw.
        if (!isAdded) {
            return
        }
        // Both choices go back to the empty icon and both badges are hidden, whatever was shown
        // before.
        choiceOneIcon.setImageResource(R.drawable.icon_empty_choice_short)
        choiceTwoIcon.setImageResource(R.drawable.icon_empty_choice_short)
        badgeOneIcon.visibility = View.GONE
        badgeTwoIcon.visibility = View.GONE
        // Title and subtitle share one text color and the font loaded from R.raw.font_family.
        titleText.setTextColor(ContextCompat.getColor(context!!, R.color.title_text_color_six))
        titleText.typeface = FontLoader.load(R.raw.font_family, requireContext())
        subtitleText.setTextColor(ContextCompat.getColor(context!!, R.color.title_text_color_six))
        subtitleText.typeface = FontLoader.load(R.raw.font_family, requireContext())
        // The close icons are tinted with that same color through a color filter.
        leftIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.title_text_color_six))
        rightIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.title_text_color_six))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logError(this, decodeString("", ""))
    }
}
