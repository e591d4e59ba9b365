package app.exercise.ui

import android.content.Context
import android.os.Bundle
import app.db.DatabaseOpenHelper
import app.dialog.DialogError
import app.speech.SpeechCallback
import app.sqlite.DefaultOpenHelper
import app.workout.daily.LoadMoreAction
import app.workout.daily.WorkoutHistoryFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import org.jetbrains.anko.doAsync

/**
 * Each callback casts target to the one type it needs, so invoking a callback whose type target
 * doesn't have throws ClassCastException.
 */
class DelegatingCallbacks(val target: Any) : SpeechCallback, com.facebook.internal.D_2.b_2, BaseQuickAdapter.RequestLoadMoreListener,
    DatabaseOpenHelper.Factory {

    override fun onSpeechDone(content: String?) {
        (target as MyDoActionFragment).startCountdownTimer()
    }

    override fun c(bundle: Bundle?, error: DialogError?) {
        (target as com.facebook.internal.f_2).J0(bundle, error)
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
        return DefaultOpenHelper(context, name, callback, true, true)
    }
}
