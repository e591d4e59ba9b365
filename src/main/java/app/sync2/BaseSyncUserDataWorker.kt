/*
 * Default sync worker that captures the application context when constructed and answers every
 * doWork call with result code 2 and a message; subclasses override doWork.
 */
package app.sync2

import android.content.Context
import appcontext.AppContextHolder
open class BaseSyncUserDataWorker {

  val context: Context = AppContextHolder.get()

  open suspend fun doWork(forcePush: Boolean): BackupResult {
    return BackupResult(2, "please implement your own synchronization logic")
  }
}
