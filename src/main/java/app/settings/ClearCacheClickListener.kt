/*
 * Handles the confirm button of the clear-cache dialog. The activity prepares first, then a
 * cancelable progress dialog is shown and kept in activity.progressDialog, and finally
 * CacheCleanTask kind 0 runs through Anko's doAsync.
 */
package app.settings

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync

class ClearCacheClickListener(
    val activity: GeneralSettingsActivity,
    val context: Context
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val activity = this.activity
        activity.beforeClearCache()
        val d = ProgressDialog.show(activity, null, activity.getString(2131952318))
        activity.progressDialog = d
        d?.setCancelable(true)
        // The cleaning runs in the background with Anko's default exception handler
        @Suppress("UNCHECKED_CAST")
        val task = CacheCleanTask(0, this.context, activity) as AnkoAsyncContext<GeneralSettingsActivity>.() -> Unit
        activity.doAsync(task = task)
    }
}
