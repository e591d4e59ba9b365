package app.settings

import app.dialog.PackageChecker
import app.support.shouldShowObteNo
import app.weight.HealthPrefs
import ralrerio.dumbbellapp.homeworkout.R
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import app.obteno.ObteNoHelper as FitSyncManager
import com.cytevex.widget.setting.view.NormalRowDescriptor

class BillingCallback(
    val target: Any,
    val code: Int,
) : PackageChecker {

    override fun applyAndSave(heightCm: Double, heightUnit: Int) {
        HealthPrefs.setLastInputHeight(heightCm.toFloat())
        HealthPrefs.setHeightUnitValue(heightUnit)
        HealthPrefs.syncUnits(false)
        val activity = target as ProfileActivity
        (activity.binding.containerView.getRowDescriptor(code) as NormalRowDescriptor).apply {
            valueText = HealthPrefs.getHeightText()
        }
        (activity.binding.containerView.getRowDescriptor(R.id.id_weight) as NormalRowDescriptor).apply {
            valueText = if (HealthPrefs.getLastInputWeight() == 0f) "" else HealthPrefs.getWeightText()
        }
        activity.binding.containerView.notifyAllRowsChanged()
        try {
            if (activity.shouldShowObteNo(false)) {
                FitSyncManager.showPermissionDialog(activity, ProfileSignOutListener(activity))
            } else {
                activity.updatePermission(FitSyncManager.shouldRequestPermission(activity))
            }
        } catch (e: Exception) {
        }
    }

    // The merged class also held the billing library's own test-override lambda (an internal
    // interface of another billing version); the app never creates it for that, so it is left out.
}
