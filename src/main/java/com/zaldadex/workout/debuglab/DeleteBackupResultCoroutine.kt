/*
 * Deletes the backup object at a fixed Firebase Storage path and turns its task callbacks into a
 * suspend call. run resumes with code 2 and a message when not logged in or when building the
 * request throws; otherwise the success listener gets ResultCallback(k, 1) and the failure
 * listener StorageFailureCallback(k), each holding the continuation.
 */
package com.zaldadex.workout.debuglab

import Oc.DebugFileUtils
import R0.ResultCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import o0.StorageFailureCallback
import o0.StorageSuccessCallback
import p0.SyncResult

class DeleteBackupResultCoroutine {
    suspend fun run(): SyncResult = suspendCoroutine { k ->
        try {
            if (!DebugFileUtils.isLoggedIn()) {
                k.resume(SyncResult(2, "需要登录态，请先登录google"))
                return@suspendCoroutine
            }

            val task = com.google.firebase.storage.FirebaseStorage.getInstance()
                .getReference()
                .child("user_data/YOUR_USER_ID/remote_backup.json")
                .delete()
            task.addOnSuccessListener(StorageSuccessCallback(ResultCallback(k, 1)))
                .addOnFailureListener(StorageFailureCallback(k))
        } catch (e: Exception) {
            e.printStackTrace()
            k.resume(SyncResult(2, e.message))
        }
    }
}
