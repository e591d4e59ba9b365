/*
 * Decides whether to prompt for a permission after the user enters a weight or height, and shows
 * that permission dialog. shouldShowObteNo converts the last entry to kilograms or centimetres and
 * compares it with a value stored in preferences. showObteNo shows the dialog and, depending on
 * the outcome, updates the given view's visibility.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.view.View
import app.fit.ObteNoChecker
import app.obteno.ObteNoListener
import app.obteno.ObteNoHelper.hasAllScopes
import app.obteno.ObteNoHelper.shouldRequestPermission
import app.obteno.ObteNoHelper.showPermissionDialog
import app.params.decodeString
import app.analytics.AnalyticsRegistry as ReminderHelper
import app.weight.HealthPrefs
import app.weight.UnitConverter

/**
 * Returns true only when ObteNoChecker grants permission, not all scopes are held, the user has
 * not confirmed, and a stored value exists and differs from the new one.
 */
fun Context.shouldShowObteNo(isWeight: Boolean): Boolean {
    val newWeightKg = if (isWeight) {
        // A nonzero weight unit means the entry is used as-is. For 0 it is converted, so 150 lb
        // becomes 150 × 0.45359237 ≈ 68.04 kg.
        if (HealthPrefs.getWeightUnitValue2() != 0) {
            HealthPrefs.getLastInputWeight()
        } else {
            // pounds to kilograms
            (HealthPrefs.getLastInputWeight().toDouble() * 0.45359237).toFloat()
        }
    } else {
        // For an imperial height, 70 in becomes 70 × 2.54 = 177.8 cm.
        if (UnitConverter.isImperialHeight(HealthPrefs.getHeightUnitValue2())) {
            // inches to centimetres
            (HealthPrefs.getLastInputHeight().toDouble() * 2.54).toFloat()
        } else {
            HealthPrefs.getLastInputHeight()
        }
    }
    if (ObteNoChecker.hasPermission(this) &&
        !hasAllScopes(this)
    ) {
        val sp = getSharedPreferences(
            "fit_permission_sp",
            Context.MODE_PRIVATE,
        )
        val fgt = sp.getBoolean(
            "fit_permission_user_confirmed",
            false,
        )
        if (fgt) {
            return false
        }
        if (isWeight) {
            val userEntry = getSharedPreferences(
                "fit_permission_sp",
                Context.MODE_PRIVATE,
            )
            val oldWeight = userEntry.getFloat("fit_permission_weight", -1f)
            // A missing stored value reads as -1, which returns false. The comparison is exact
            // float equality.
            if (oldWeight < 0 || oldWeight == newWeightKg) {
                return false
            }
        } else {
            val userEntry = getSharedPreferences(
                "fit_permission_sp",
                Context.MODE_PRIVATE,
            )
            val oldHeight =
                userEntry.getFloat("fit_permission_height", -1f)
            // In this branch newWeightKg holds the height in centimetres.
            if (oldHeight < 0 || oldHeight == newWeightKg) {
                return false
            }
        }
        return true
    }
    return false
}

/**
 * On success, the view stays visible only if shouldRequestPermission is still true, and then
 * updateData runs. On failure, the view is hidden and a reminder is cancelled, but updateData is
 * not called.
 */
fun showObteNo(
    activity: Activity,
    obteNoView: View,
    updateData: () -> Unit,
) {
    showPermissionDialog(activity, object :
        ObteNoListener {

        override fun onSuccess() {
            obteNoView.visibility =
                if (shouldRequestPermission(activity)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            updateData()
        }

        override fun onFailure() {
            obteNoView.visibility = View.GONE
            ReminderHelper.getReminderHelper()
                .cancelReminder("".decodeString(""))
        }
    })
}
