/*
 * Uploads a local merged backup file to a fixed Firebase Storage path as a suspend call, which
 * DebugActivity runs on Dispatchers.IO. The local file is chosen by whether the remote name ends
 * in .zip: merged_data.zip, zipped first from merged_data_files, or else merged_backup.json.
 * Progress, success and failure listeners are attached to the upload task, and the success and
 * failure listeners each hold the continuation. Any exception while setting up sets sync status 3
 * and resumes with code 2 and its message.
 */
package com.zaldadex.workout.debuglab

import Oc.DebugFileUtils
import android.net.Uri
import androidx.core.cloud.sync.SyncStatus
import app.sync2.SyncManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import o0.StorageDownloadCallback
import o0.StorageErrorHandler
import o0.StorageFileCallback
import o0.StorageProgressCallback
import o0.StorageSuccessCallback
import o0.StorageUploadCallback
import p0.SyncResult
import app.zip.ZipUtils

class UploadBackupResultCoroutine(private val activity: DebugActivity) {

    suspend fun run(): SyncResult = suspendCoroutine { k ->
        try {
            if (!DebugFileUtils.isLoggedIn()) {
                k.resume(SyncResult(2, "需要登录态，请先登录google"))
                return@suspendCoroutine
            }

            val file = if ("remote_backup.json".endsWith(".zip")) {
                DebugFileUtils.getFile(activity, "merged_data.zip")
            } else {
                DebugFileUtils.getFile(activity, "merged_backup.json")
            }

            // File.length() returns 0 for a missing file too, so both an absent and an empty
            // backup resume with code 2 before any upload starts.
            if (file.length() <= 0L) {
                k.resume(SyncResult(2, "本地无数据可同步，请先进行一次google同步"))
                return@suspendCoroutine
            }

            if ("remote_backup.json".endsWith(".zip")) {
                val src = DebugFileUtils.getDirectory(activity, "merged_data_files")
                val zip = DebugFileUtils.getFile(activity, "merged_data.zip")
                ZipUtils.zip(src, zip, StorageDownloadCallback(k))
            }

            val uploadTask = com.google.firebase.storage.FirebaseStorage.getInstance()
                .getReference()
                .child("user_data/YOUR_USER_ID/remote_backup.json")
                .putFile(Uri.fromFile(file))
            uploadTask.addOnProgressListener(StorageProgressCallback(StorageErrorHandler.INSTANCE))
            uploadTask.addOnSuccessListener(StorageSuccessCallback(StorageFileCallback(activity, file, k)))
            uploadTask.addOnFailureListener(StorageUploadCallback(k))

        } catch (e: Exception) {
            e.printStackTrace()
            SyncManager.updateStatus(SyncStatus(3))
            k.resume(SyncResult(2, e.message))
        }
    }
}
