/*
 * Shows a sheet with three goal options and highlights the one the user picks. onInitData binds
 * each option's root, title and subtitle views and wraps them in a TabHolder, in on-screen order.
 * It then paints every option as unselected and fills the subtitles from string resources.
 * selectOption(id) uses id as an index into that list, so 0, 1 and 2 map to options one, two and
 * three. It repaints every option before highlighting the chosen one, then lets a
 * NewUserGuideActivity host enable its next step. onInitData must run first, because options is
 * empty until then.
 */
package app.exercise.ui

import android.view.View
import android.widget.TextView
import app.params.decodeString
import app.dispatch.ClickDispatcher3
import app.dispatch.MultiClickListener
import app.ui.listeners.ContextMenuClickListener
import app.util2.logError
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity

class GoalSelectFragment : BaseSheetFragment() {

    companion object {
        const val START_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_goal_select
    }

    lateinit var optionOneView: View
    lateinit var optionTwoView: View
    lateinit var optionThreeView: View

    lateinit var optionOneTitle: TextView
    lateinit var optionTwoTitle: TextView
    lateinit var optionThreeTitle: TextView

    lateinit var optionOneSubtitle: TextView
    lateinit var optionTwoSubtitle: TextView
    lateinit var optionThreeSubtitle: TextView

    /**
     * Starts empty and is replaced in onInitData, so calling selectOption(0) before that throws
     * IndexOutOfBoundsException.
     */
    var options: ArrayList<TabHolder> = ArrayList()

    public override fun onInitData() {
        optionOneView = requireView().findViewById(R.id.option_one_root)
        optionTwoView = requireView().findViewById(R.id.option_two_root)
        optionThreeView = requireView().findViewById(R.id.option_three_root)

        optionOneTitle = requireView().findViewById(R.id.option_one_title)
        optionTwoTitle = requireView().findViewById(R.id.option_two_title)
        optionThreeTitle = requireView().findViewById(R.id.option_three_title)

        optionOneSubtitle = requireView().findViewById(R.id.option_one_subtitle)
        optionTwoSubtitle = requireView().findViewById(R.id.option_two_subtitle)
        optionThreeSubtitle = requireView().findViewById(R.id.option_three_subtitle)

        // The list order sets the indexes used by selectOption, so reordering these entries
        // changes which view each id highlights.
        options = arrayListOf(
            TabHolder(requireActivity(), optionOneView, optionOneTitle, optionOneSubtitle),
            TabHolder(requireActivity(), optionTwoView, optionTwoTitle, optionTwoSubtitle),
            TabHolder(requireActivity(), optionThreeView, optionThreeTitle, optionThreeSubtitle)
        )

        // Gives all three options the unselected background and default text color before any
        // choice exists.
        resetOptions()

        // getString needs the fragment attached to a context, so subtitles are only set while
        // added.
        if (isAdded) {
            optionOneSubtitle.text = getString(R.string.workout_goal_option_one_subtitle)
            // This template takes two format arguments, while the option three template below
            // takes one.
            optionTwoSubtitle.text = getString(
                R.string.goal_weight_option_two_subtitle_template,
                decodeString("", ""),
                decodeString("", "")
            )
            optionThreeSubtitle.text = getString(
                R.string.workout_goal_option_three_subtitle_template,
                decodeString("", "")
            )
        }

        // A new listener is built on every click from the fragment and an integer, and the click
        // view is passed on to it.
        optionOneView.setOnClickListener {
            MultiClickListener(this, 4).onClick(it)
        }

        optionTwoView.setOnClickListener {
            ClickDispatcher3(this, 4).onClick(it)
        }

        optionThreeView.setOnClickListener {
            ContextMenuClickListener(this, 1).onClick(it)
        }
    }

    /**
     * With id 1, every option is first reset to unselected, then optionTwoView gets the selected
     * background and its title and subtitle turn white. Any id outside 0..2 throws.
     */
    public fun selectOption(id: Int) {
        if (!isAdded) {
            return
        }
        resetOptions()
        val optionHolder = options[id]
        optionHolder.view.setBackgroundResource(R.drawable.profile_option_selected_bg)
        val selectedColor = optionHolder.fragment.resources.getColor(R.color.white)
        optionHolder.labelView.setTextColor(selectedColor)
        val selectedColor2 = optionHolder.fragment.resources.getColor(R.color.white)
        optionHolder.badgeView.setTextColor(selectedColor2)
        // The inherited loaded flag is set only after a choice has been painted.
        loaded = true

        // Other host activities get no notification of the selection.
        if (activity is NewUserGuideActivity) {
            (activity as NewUserGuideActivity).enableNext()
        }
    }

    /**
     * Also clears a previous highlight, which is why selectOption calls it before painting the new
     * choice.
     */
    fun resetOptions() {
        if (!isAdded) {
            return
        }
        for (optionHolder in options) {
            optionHolder.view.setBackgroundResource(R.drawable.profile_option_unselected_bg)
            val unSelectedColor = optionHolder.fragment.resources.getColor(R.color.default_text_color)
            optionHolder.labelView.setTextColor(unSelectedColor)
            val unSelectedColor2 = optionHolder.fragment.resources.getColor(R.color.default_text_color)
            optionHolder.badgeView.setTextColor(unSelectedColor2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Logs through logError with the fragment itself as the first argument.
        logError(this, decodeString("", ""))
    }
}
