/*
 * Routes a click to one of several unrelated handlers, chosen by the actionType given at
 * construction, and casts the untyped target to the class that branch expects. Kind 0 passes a
 * toggle row's checked state to its listeners. Kind 1 swaps the profile sheet from its edit panel
 * to its show panel with animations. Kind 3 acts as back on the sound settings screen, and kind 4
 * builds and sends a feedback message from a chip sheet. Any other value moves a pager fragment to
 * page 2, and a target of the wrong type throws a ClassCastException on click.
 */
package app.settings

import lib.workout.app.framework.utils.FeedbackState
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import analytics.ActivityLogger
import app.dialog.ProfilePickerSheet
import app.exercise.ui.ChipSheetFragment
import app.speaker.FragmentUtils
import app.support.FeedbackHelper
import app.support.IntFormatter
import app.workout.ui2.PagerTabsFragment
import com.cytevex.widget.setting.view.ToggleRowDescriptor as SwitchRowDescriptor
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.SoundSettingActivity
import strings.StringCipher as StringUtils

class ClickActionListener(val target: Any, val actionType: Int) : View.OnClickListener {
    // Kind 2 (R8 merged in the hide of a panel that is no longer in the app) is left out: nothing creates it.
    override fun onClick(view: View?) {
        // The branch is fixed for each instance, and target is not checked, so the caller must
        // pair each actionType with the right target class.
        when (actionType) {
            0 -> {
                val self = target as ToggleRowView
                val item = self.item as SwitchRowDescriptor
                val checked = item.checked
                // Listeners are told only when the descriptor is already checked, so the value
                // they receive is always true; an unchecked item makes the click do nothing.
                if (checked) {
                    val checkListener = self.valueChangedListener
                    if (checkListener != null) {
                        checkListener.onChanged(item.id, checked)
                    }
                    // self.item is read again after onChanged, so if that listener replaced the
                    // row's item, the row click listener gets the new descriptor.
                    val descriptor = self.item
                    val rowClickListener = (descriptor as SwitchRowDescriptor).rowClickListener
                    if (rowClickListener != null) {
                        rowClickListener.onRowClick(descriptor)
                    }
                }
            }
            1 -> {
                val sheet = target as ProfilePickerSheet
                // Each panel's visibility is set before its animation starts, and the view is
                // looked up by id again for every call.
                sheet.findViewById<LinearLayout>(R.id.viewEditProfile).setVisibility(View.GONE)
                sheet.findViewById<LinearLayout>(R.id.viewEditProfile)
                    .startAnimation(
                        AnimationUtils.loadAnimation(
                            sheet.context,
                            R.anim.anim_settings_exit
                        )
                    )
                sheet.findViewById<LinearLayout>(R.id.viewShowProfile).setVisibility(View.VISIBLE)
                sheet.findViewById<LinearLayout>(R.id.viewShowProfile)
                    .startAnimation(
                        AnimationUtils.loadAnimation(
                            sheet.context,
                            R.anim.anim_camera_enter
                        )
                    )
            }
            3 -> {
                val activity = target as SoundSettingActivity
                activity.onBackPressed()
            }
            4 -> {
                val self = target as ChipSheetFragment
                val context = self.requireContext()
                val eventName = StringUtils.decode("", "")
                var str = ""
                // The event is logged before the message is built, so it is recorded even when the
                // text and the tag set are both empty.
                ActivityLogger.log(context, eventName, "")
                val description = self.inputField.text.toString().trim()
                if (!self.selectedTags.isEmpty()) {
                    val list = listOf(
                        2131362245,
                        2131362246,
                        2131362247,
                        2131362243,
                        2131362244,
                        2131362239,
                        2131362242
                    )
                    // For example, if the ids at positions 3 and 6 are selected, the list ends as
                    // [3, 6], in list order rather than in the order they were selected.
                    val arrayList = ArrayList<Int>()
                    // Selected tags are reported by their 1-based position in the list
                    list.forEachIndexed { index, id ->
                        if (self.selectedTags.contains(id)) {
                            arrayList.add(index + 1)
                        }
                    }
                    val joined = arrayList.joinToString(StringUtils.decode("", ""), transform = IntFormatter() as (Int) -> CharSequence)
                    // The header, the joined positions and a blank line go before the description;
                    // with no tags selected, str stays empty and only the trimmed description is
                    // sent.
                    str = StringUtils.decode("", "") + joined + "\n\n"
                }
                // The audio variant is used only when actionName is non-empty and the third id in
                // the list is selected; otherwise the plain feedback call is made.
                if (self.actionName.length > 0 && self.selectedTags.contains(2131362247)) {
                    FeedbackHelper.sendAudioFeedback(self.requireContext(), "" + str + description, self.actionName)
                } else {
                    FeedbackHelper.sendFeedback(self.requireContext(), "" + str + description)
                }
                // The pending flag is set whichever send branch ran.
                FeedbackState.feedbackPending = true
                FragmentUtils.addFragment(self.parentFragmentManager, self)
            }
            else -> {
                // Any actionType not matched above lands here, including 2.
                val fragment = target as PagerTabsFragment
                fragment.setCurrentPage(2)
            }
        }
    }
}
