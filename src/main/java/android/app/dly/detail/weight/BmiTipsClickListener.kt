package android.app.dly.detail.weight

import analytics.ActivityLogger
import android.view.View

/**
 * The BMI tips of the weight screen: the BMI is worked out from the height, so a tap asks for the
 * height ([WeightRecordActivity.openBmiCalculator]). [kind] is kept as the screen passes it.
 */
class BmiTipsClickListener(private val activity: WeightRecordActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.openBmiCalculator()
        ActivityLogger.logEvent(activity, "weight_bmi_cal", "")
    }
}
