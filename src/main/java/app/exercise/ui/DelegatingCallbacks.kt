package app.exercise.ui

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper as DatabaseOpenHelper
import app.speech.SpeechCallback
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory as DefaultOpenHelper
import app.workout.daily.LoadMoreAction
import app.workout.daily.WorkoutHistoryFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import org.jetbrains.anko.doAsync

/**
 * Each callback casts target to the one type it needs, so invoking a callback whose type target
 * doesn't have throws ClassCastException. (The completion of the Facebook web dialog, once merged
 * in here, is the Facebook SDK's own: the SDK served as a library handles it itself.)
 */
class DelegatingCallbacks(val target: Any) : SpeechCallback, BaseQuickAdapter.RequestLoadMoreListener,
    DatabaseOpenHelper.Factory {

    override fun onSpeechDone(content: String?) {
        (target as MyDoActionFragment).startTimer()
    }

    override fun onLoadMoreRequested() {
        val fragment: WorkoutHistoryFragment = target as WorkoutHistoryFragment
        // The load-more work runs on a background thread via doAsync, not on the caller's thread.
        fragment.doAsync(task = LoadMoreAction(fragment))
    }

    override fun create(configuration: DatabaseOpenHelper.Configuration): DatabaseOpenHelper {
        val context = target as Context
        val callback = configuration.callback
        val name = configuration.name
        // Both null and empty names are rejected before the helper is built.
        if (name.isNullOrEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return DefaultOpenHelper().create(DatabaseOpenHelper.Configuration.builder(context).name(name).callback(callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build())
    }
}
