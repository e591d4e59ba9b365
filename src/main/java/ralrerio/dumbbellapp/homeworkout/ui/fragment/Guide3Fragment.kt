/*
 * Guide step that shows a weight picker, filled from the stored profile weight, and a switch whose
 * state starts a fit test when its frame is tapped. When "guide_fit_result" arrives, the switch
 * takes the event's first argument and the progress dialog is hidden. On becoming invisible, the
 * picker's unit is saved unless the activity is skipping or a progress dialog exists.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity
import ralrerio.dumbbellapp.homeworkout.view.WeightPickerView
import analytics.ActivityLogger as Analytics
import app.weight.HealthPrefs as UserProfile

class Guide3Fragment : NewUserGuideBaseFragment() {

    override fun listEvents(): Array<String> {
        return arrayOf("guide_fit_result")
    }

    override fun getLayout(): Int {
        return R.layout.layout_guide_3
    }

    override fun initView() {
        super.initView()

        val weight = UserProfile.getWeight()

        // A stored weight of zero or below leaves the picker at its default.
        if (weight > 0) {
            val weightPickerView = requireView().findViewById<WeightPickerView>(R.id.weightPicker)
            weightPickerView.setCurWeight(weight)
            weightPickerView.refreshView()
        }

        requireView().findViewById<FrameLayout>(R.id.ly_check).setOnClickListener {
            // The switch is read at click time, so its current state is passed.
            val checkBox = requireView().findViewById<SwitchCompat>(R.id.checkbox)
            startFitTest(checkBox.isChecked)
        }
    }


    override fun onEvent(event: String, vararg args: Any?) {
        if (event == "guide_fit_result") {
            // An empty or non-Boolean first argument throws here, is printed, and the dialog is
            // still hidden.
            try {
                val checked = args[0] as Boolean
                view?.findViewById<SwitchCompat>(R.id.checkbox)?.isChecked = checked
            } catch (e: Exception) {
                e.printStackTrace()
            }
            hideProgressDialog()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        Analytics.logEvent(this, "guide_s4_show")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()

        // The host must be NewUserGuideActivity, or this cast throws. Only the unit is saved; the
        // weight value isn't written here.
        if (!(mActivity as NewUserGuideActivity).isSkipping && progressDialog == null) {
            val weightPickerView = requireView().findViewById<WeightPickerView>(R.id.weightPicker)
            UserProfile.setWeightUnit(weightPickerView.curUnit)
        }
    }
}
