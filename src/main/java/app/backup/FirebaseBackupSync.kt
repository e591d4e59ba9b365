/*
 * Turns Firebase Storage delete and upload tasks into suspend calls. Each public function suspends
 * and hands its continuation to a start method. That method, or a task listener it attaches,
 * resumes the continuation with a BackupResult: 1 on success, and 2 with a message on failure.
 * Both paths first reject an empty id or a signed-out user. A successful upload also stores the
 * sync status, time and generation in LoginPrefs and keeps a local copy of the uploaded file.
 */
package app.backup

import android.content.Context
import android.net.Uri
import androidx.core.cloud.sync.SyncStatus
import app.sync2.BackupResult
import app.zip.ZipUtils
import auth.AuthUtils
import auth.LoginPrefs
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.UploadTask
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 备份同步入口：上传或删除 Firebase Storage 中的用户备份。
 */
object FirebaseBackupSync {

    /**
     * Suspends until startDelete or one of its listeners resumes the continuation.
     */
    suspend fun deleteUserData(userId: String, userPath: String): BackupResult =
        suspendCoroutine { c ->
            startDelete(c, userId, userPath)
        }

    suspend fun pushBackupToFirebase(context: Context, userId: String, userPath: String): BackupResult =
        suspendCoroutine { c ->
            startPush(c, context, userId, userPath)
        }

    /**
     * The id is only checked for emptiness. The object removed is the one at userPath.
     */
    private fun startDelete(cont: Continuation<BackupResult>, uid: String, userPath: String) {
        try {
            if (uid.isEmpty()) {
                cont.resume(BackupResult(2, "请传入正确的testUserId"))
                return
            }
            if (!AuthUtils.isLoggedIn()) {
                cont.resume(BackupResult(2, "需要登录态，请先登录google"))
                return
            }
            // The Storage location comes from userPath alone; uid plays no part in it.
            val storageRef = FirebaseStorage
                .getInstance()
                .reference
                .child(userPath)

            val deleteTask = storageRef.delete()

            // ResumeLambda with kind 0 resumes with BackupResult(1) whatever the success value is;
            // failures go to DeleteFailureHandler.
            deleteTask.addOnSuccessListener(SuccessAdapter<Void?>(ResumeLambda(cont, 0)))
                .addOnFailureListener(DeleteFailureHandler(cont))

        } catch (e: Exception) {
            // Exceptions thrown while the task is being set up resume with status 2 and the
            // exception message.
            e.printStackTrace()
            cont.resume(BackupResult(2, e.message))
        }
    }

    private fun startPush(
        cont: Continuation<BackupResult>,
        context: Context,
        testUserId: String,
        userPath: String,
    ) {
        try {
            if (testUserId.isEmpty()) {
                cont.resume(BackupResult(2, "请传入正确的testUserId"))
                return
            }
            if (!AuthUtils.isLoggedIn()) {
                cont.resume(BackupResult(2, "需要登录态，请先登录google"))
                return
            }
            val isArch = "remote_backup.json".endsWith(".zip")
            val backupFile: File = if (isArch) {
                AuthUtils.createUserDataFile(context, "merged_data.zip")
            } else AuthUtils.createUserDataFile(context, "merged_backup.json")

            // File.length() returns 0 for a missing file as well as an empty one, so both cases
            // stop here with status 2 before any upload.
            if (backupFile.length() <= 0) {
                cont.resume(
                    BackupResult(2, "本地无数据可同步，请先进行一次google同步")
                )
                return
            }
            if (isArch) {

                //压缩整个目录下的文件
                val mergedDataDir = AuthUtils.getUserDataFile(context, "merged_data_files")

                ZipUtils.zipDir(
                    zipDir = mergedDataDir,
                    newZipFile = AuthUtils.createUserDataFile(context, "merged_data.zip")
                ) { msg ->
                    LoginPrefs.saveSyncStatus(SyncStatus(3))
                    cont.resume(BackupResult(2, msg))
                }
            }
            // Same location rule as startDelete: the reference is built from userPath only.
            val storageRef = FirebaseStorage
                .getInstance()
                .reference
                .child(userPath)

            // Uri.fromFile gives a file URI for the local backup, and putFile uploads it to the
            // reference.
            val uploadTask = storageRef.putFile(Uri.fromFile(backupFile))
            // upload progress is not reported
            uploadTask.addOnProgressListener(ProgressAdapter { })
            // On success the uploaded file is copied over the local remote-backup file, with
            // overwrite on, and the generation from the returned metadata is saved.
            uploadTask.addOnSuccessListener(
                SuccessAdapter<UploadTask.TaskSnapshot> { taskSnapshot ->
                    try {
                        val firebaseLocalFile = AuthUtils.getRemoteBackupFile(context)
                        backupFile.copyTo(firebaseLocalFile, true)
                        val generation = taskSnapshot.metadata?.generation ?: ""
                        LoginPrefs.saveSyncGeneration(generation)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // One SyncStatus instance supplies both the saved status and the saved time,
                    // so the two match.
                    val status = SyncStatus(2)
                    LoginPrefs.saveSyncStatus(status)
                    LoginPrefs.saveSyncTime(status.time)
                    cont.resume(BackupResult(1))
                }
            )
            // UploadFailureHandler records status 3 and resumes with status 2.
            uploadTask.addOnFailureListener(UploadFailureHandler(cont))
        } catch (e: Exception) {
            e.printStackTrace()
            // Setup errors also record SyncStatus(3). The early checks above return without
            // changing the stored status.
            LoginPrefs.saveSyncStatus(SyncStatus(3))
            cont.resume(BackupResult(2, e.message))
        }
    }

    /**
     * Adapts a Kotlin lambda to the Play services listener. The lambda's result is discarded, so a
     * function returning Any?, such as ResumeLambda, can be passed in.
     */
    private class SuccessAdapter<T>(private val block: (T) -> Any?) : OnSuccessListener<T> {
        override fun onSuccess(o: T) {
            block(o)
        }
    }

    /**
     * Passes each progress snapshot on.
     */
    private class ProgressAdapter(private val block: (UploadTask.TaskSnapshot) -> Unit) : OnProgressListener<UploadTask.TaskSnapshot> {
        override fun onProgress(o: UploadTask.TaskSnapshot) {
            block(o)
        }
    }
}
