/*
 * Keeps owner.selectedTags in step with the checked buttons, keyed by each button's view id, and
 * after every change shows or hides the title and turns submitting on or off.
 */
package app.exercise.ui

import android.view.View
import android.widget.CompoundButton
import app.support.FeedbackHelper
import strings.StringDecoder

/**
 * 选中标签变更监听器。当用户选中/取消某个标签时更新标题视图。
 *
 * 用空格连接各标签名称作为显示字符串，并更新 [ChipSheetFragment.titleView]。
 * 若没有选中标签则隐藏标题视图，否则显示标签名称列表。
 *
 * @param owner 所属的 [ChipSheetFragment]。 */
class SelectedTagsChangeListener(
    val owner: ChipSheetFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val tagId = buttonView.id
        // A change while the owner is detached is not recorded at all.
        if (!owner.isAdded) return

        val selectedTags = owner.selectedTags
        if (isChecked) {
            selectedTags.add(tagId)
        } else {
            selectedTags.remove(tagId)
        }

        if (selectedTags.isEmpty()) {
            owner.titleView.visibility = View.GONE
            owner.updateSubmitState(false)
        } else {
            owner.titleView.visibility = View.VISIBLE
            owner.updateSubmitState(true)

            // Each id is read as a menu id; labels follow the collection's iteration order and are
            // joined by single spaces.
            val tags = selectedTags.map { menuId ->
                StringDecoder.decode("", "") +
                        FeedbackHelper.getStringForMenuId(menuId, owner.requireActivity())
            }

            val displayText = tags.joinToString(" ")
            owner.titleView.text = displayText
        }
    }
}
