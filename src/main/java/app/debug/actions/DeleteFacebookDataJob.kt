/*
 * Runs a debug request that deletes the user's stored data through FirebaseBackupSync and reports
 * the outcome in a toast. The outer run shows a progress dialog, performs the request on
 * Dispatchers.IO, and then dismisses the dialog. A result code of 1 gives the success message; any
 * other code gives a message with the result appended. Because it shows dialogs and toasts, run
 * must be called from a coroutine on the main thread.
 */
package app.debug.actions

import android.widget.Toast
import app.params.decodeString
import app.backup.FirebaseBackupSync
import app.sync2.BackupResult
import text.CipherUtils
import textutil.TextAppender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFacebookDataJob(
    private val activity: ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew,
) {

    class FacebookDataRequest(
        private val activity: ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew,
    ) {
        @Suppress("unused")
        suspend fun run(): BackupResult {
            val decoded = decodeString("", "")
            val builder = StringBuilder()
            // TextAppender and CipherUtils build the second argument in a StringBuilder before it
            // is passed with the decoded value.
            TextAppender.appendAll("", "", decoded, builder)
            val joined = CipherUtils.concat(builder, "", "")
            val result = FirebaseBackupSync.deleteUserData(decoded, joined.toString())
            decodeString("", "") + result
            return result
        }
    }

    suspend fun run() {
        activity.showProgressDialog()

        val result = withContext(Dispatchers.IO) {
            FacebookDataRequest(activity).run()
        }

        // withContext resumes on the caller's dispatcher, so the dismiss and toast calls run where
        // run was invoked.
        activity.dismissDialog()
        if (result.code == 1) {
            Toast.makeText(activity, decodeString("", ""), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, decodeString("", "") + result, Toast.LENGTH_SHORT).show()
        }
    }
}
