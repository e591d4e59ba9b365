/*
 * Listens to two unrelated sources through the untyped host. onOptionSelected saves a rest time to
 * WorkoutSp, refreshes that row on a WorkoutSettingsActivity and logs an index for it. zza picks a
 * channel on a zzgt host from zzs's ordinal and two flags, then calls it with the string and list
 * items.
 */
package app.settings

import analytics.ActivityLogger
import app.dialog.OptionSelectListener
import app.params.decodeString
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.measurement.internal.zzgt
import com.cytevex.widget.setting.view.NormalRowDescriptor

class WorkoutSettingListener(val host: Any) : OptionSelectListener, zzv {

    override fun onOptionSelected(restValue: Int) {
        WorkoutSp.restTime = restValue

        val activity = host as WorkoutSettingsActivity
        val item = activity.getContainerView().container.findRow(2131363313)
        val row = item as NormalRowDescriptor
        row.value = activity.getPauseTimeLabel()
        activity.getContainerView().container.updateRow(2131363313, row)

        // Turns the rest value into a logged index: 5 gives 1, and -10 gives 8. An unlisted value
        // such as 15 logs 0, the same as 0.
        val index = when (restValue) {
            -10 -> 8
            -5 -> 9
            0 -> 0
            5 -> 1
            10 -> 2
            else -> 0
        }
        ActivityLogger.logEvent(
            activity,
            decodeString("", ""),
            index.toString()
        )
    }

    override fun zza(zzs: zzs, s: String, list: List<*>, preferAlternate: Boolean, useDefault: Boolean) {
        val service = host as zzgt
        // Ordinal 2 and any ordinal above 4 fall through to the default channel.
        val channel = when (zzs.ordinal) {
            0 -> service.zzj().m
            1 -> {
                if (preferAlternate) service.zzj().g else if (!useDefault) service.zzj().h else service.zzj().f
            }

            3 -> service.zzj().n
            4 -> {
                if (preferAlternate) service.zzj().j else if (!useDefault) service.zzj().k else service.zzj().i
            }

            else -> service.zzj().l
        }
        // One, two or three items pick the matching call, and the two-item form puts s second. An
        // empty list, or one with more than three items, passes only s.
        when (list.size) {
            1 -> channel.c(s, list[0])
            2 -> channel.a(list[0], s, list[1])
            3 -> channel.d(s, list[0], list[1], list[2])
            else -> channel.b(s)
        }
    }
}
