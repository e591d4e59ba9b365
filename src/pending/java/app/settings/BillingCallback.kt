package app.settings

import app.dialog.PackageChecker
import app.support.ObteNoHelper
import app.weight.HealthPrefs
import billing.BillingOverrideReceiver
import billing.TestingBillingClient
import ralrerio.dumbbellapp.homeworkout.R
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjd
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.gms.internal.play_billing.zzr
import fitsync.FitSyncManager
import com.cytevex.widget.setting.view.NormalRowDescriptor

class BillingCallback(
    val target: Any,
    val code: Int,
) : PackageChecker, zzr {

    override fun applyAndSave(heightCm: Double, heightUnit: Int) {
        HealthPrefs.setLastInputHeight(heightCm.toFloat())
        HealthPrefs.setHeightUnitValue(heightUnit)
        HealthPrefs.syncUnits(false)
        val activity = target as ProfileActivity
        (activity.binding.containerView.getRowDescriptor(code) as NormalRowDescriptor).apply {
            valueText = HealthPrefs.getHeightText()
        }
        (activity.binding.containerView.getRowDescriptor(R.id.item_weight) as NormalRowDescriptor).apply {
            valueText = if (HealthPrefs.getLastInputWeight() == 0f) "" else HealthPrefs.getWeightText()
        }
        activity.binding.containerView.notifyAllRowsChanged()
        try {
            if (ObteNoHelper.shouldShowObteNo(activity, false)) {
                FitSyncManager.showPermissionDialog(activity, ProfileSignOutListener(activity))
            } else {
                activity.updatePermission(FitSyncManager.shouldRequestPermission(activity))
            }
        } catch (e: Exception) {
        }
    }

    override fun zza(callback: zzp): Any {
        (target as TestingBillingClient).apply {
            try {
                billingOverrideService!!.zza(
                    context.getPackageName(),
                    when (code) {
                        2 -> "LAUNCH_BILLING_FLOW"
                        3 -> "ACKNOWLEDGE_PURCHASE"
                        4 -> "CONSUME_ASYNC"
                        5 -> "IS_FEATURE_SUPPORTED"
                        6 -> "START_CONNECTION"
                        else -> "QUERY_PRODUCT_DETAILS_ASYNC"
                    },
                    BillingOverrideReceiver(callback),
                )
            } catch (e: Exception) {
                reportError(28, com.android.billingclient.api.b_2.E, zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION)
                zzc.zzp("BillingClientTesting", "An error occurred while retrieving billing override.", e)
                callback.zzb(0)
            }
        }
        return "billingOverrideService.getBillingOverride"
    }
}
