package app.backup

import app.sync2.BackupResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import model.OwnedEntry
import model.Owner

/**
 * kind 0 resumes the continuation in [target] with a success result;
 * any other kind checks whether an entry belongs to the owner in [target].
 */
class ResumeLambda(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Kind fixes the type of target: a Continuation for 0, otherwise an Owner or null. Kind 0
     * ignores o.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            (target as Continuation<BackupResult>).resume(BackupResult(1))
            Unit
        }
        else -> (o as OwnedEntry).owner == target as Owner?
    }
}
