package app.keyboard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job

/** Runs a block once the owner is resumed (at once when it already is), in its lifecycle scope. */
object KeyboardHider {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun launchWhenResumed(owner: LifecycleOwner, block: () -> Unit): Job =
        owner.lifecycleScope.launchWhenResumed { block() }
}
