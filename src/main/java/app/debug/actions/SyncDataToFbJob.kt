/*
 * Runs a backup push from the debug activity as a suspend job. It shows a progress dialog, runs
 * SyncDataResultJob on the IO dispatcher, dismisses the dialog back on the caller's context and
 * shows a short toast with the outcome. SyncDataResultJob builds the two string arguments and
 * returns the BackupResult produced by FirebaseBackupSync.
 */
package app.debug.actions

import android.widget.Toast
import app.backup.FirebaseBackupSync
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import textutil.TextAppender as AppendOutline
import text.CipherUtils as BuildOutline
import app.sync2.BackupResult
import codec.StringCodec

class SyncDataToFbJob(
    private val activity: DebugActivityNew
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        activity.showProgressDialog()
        val syncData =
            withContext(Dispatchers.IO) { SyncDataResultJob(activity).invoke(this) }
        activity.dismissDialog()
        // Only code 1 counts as success. Any other code shows a toast with the whole result
        // appended as text.
        if (syncData.code == 1) {
            Toast.makeText(activity, StringCodec.decode("", ""), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(
                activity,
                StringCodec.decode("", "") + syncData,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    class SyncDataResultJob(
        private val activity: DebugActivityNew
    ) {
        suspend operator fun invoke(coroutineScope: CoroutineScope): BackupResult {
            val base = StringCodec.decode("", "")
            val builder = StringBuilder()
            AppendOutline.append("", "", base, builder)
            // base has already been appended to the builder, and finish turns that builder into
            // the second argument.
            val combined = BuildOutline.finish(builder, "", "")
            return FirebaseBackupSync.pushBackupToFirebase(activity, base, combined)
                .apply { StringCodec.decode("", "") + this }
        }

    }
}
