/*
 * Stores the tag of the radio button the user checks as the debug ad type, then re-syncs the
 * activity's radio group so that only buttons whose tag equals the stored value stay checked.
 */
package app.debugmenu

import android.widget.RadioButton
import android.widget.RadioGroup
import com.zaldadex.workout.debuglab.DebugReqAdActivity

class AdTypeCheckedListener(private val activity: DebugReqAdActivity) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        activity.findViewById<RadioButton?>(checkedId)?.apply {
            (tag as? String)?.let {
                DebugPrefs.debugAdType = it

                DebugPrefs.debugAdType = it
                // An empty tag skips the re-sync, and buttons without a String tag never reach
                // this point, so the group keeps whatever check state it had.
                DebugPrefs.debugAdType.takeIf { setting ->
                    setting.isNotEmpty()
                }?.let { setting ->
                    (0 until activity.binding.radioGroup.childCount).forEach { index ->
                        (activity.binding.radioGroup.getChildAt(index) as? RadioButton)?.apply {
                            isChecked = tag == setting
                        }
                    }
                }
            }


        }
    }
}
