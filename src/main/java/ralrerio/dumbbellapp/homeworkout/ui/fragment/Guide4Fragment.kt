/*
 * Guide step that shows a height picker, filled from the stored profile height, and a switch whose
 * state starts a fit test when its frame is tapped. A "guide_fit_result" event sets that switch
 * from its first argument and hides the progress dialog. When the step becomes invisible, the
 * picker's unit is stored unless the activity is skipping or a progress dialog is present.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity
import ralrerio.dumbbellapp.homeworkout.view.HeightPickerView
import analytics.ActivityLogger as Analytics
import app.weight.HealthPrefs as UserProfile

class Guide4Fragment : NewUserGuideBaseFragment() {

    override fun listEvents(): Array<String> {
        return arrayOf("guide_fit_result")
    }

    override fun getLayout(): Int {
        return R.layout.layout_guide_4
    }

    override fun initView() {
        super.initView()

        val height = UserProfile.getHeight()
        // Heights of zero or less keep the picker's default.
        if (height > 0) {
            requireView().findViewById<HeightPickerView>(R.id.heightPicker).let {
                it.setCurHeight(height)
                it.refreshView()
            }
        }

        requireView().findViewById<FrameLayout>(R.id.ly_check_4).setOnClickListener {
            // Reading the switch inside the listener passes its state at tap time.
            val checkBox = requireView().findViewById<SwitchCompat>(R.id.checkbox_4)
            startFitTest(checkBox.isChecked)
        }
    }

    override fun onEvent(event: String, vararg args: Any?) {
        if (event == "guide_fit_result") {
            // A missing or null first argument is caught and printed; hideProgressDialog still
            // runs afterwards.
            try {
                val checked = args[0] as Boolean
                view?.findViewById<SwitchCompat>(R.id.checkbox_4)?.isChecked = checked
            } catch (e: Exception) {
                e.printStackTrace()
            }
            hideProgressDialog()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        Analytics.logEvent(this, "guide_s5_show")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()

        // Casting mActivity requires a NewUserGuideActivity host. Only the height unit is
        // persisted.
        if (!(mActivity as NewUserGuideActivity).isSkipping && progressDialog == null) {
            val heightPickerView = requireView().findViewById<HeightPickerView>(R.id.heightPicker)
            UserProfile.setHeightUnit(heightPickerView.curUnit)
        }
    }
}
