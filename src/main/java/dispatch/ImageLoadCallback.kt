package dispatch

import auth.Logger2

/**
 * Told by ImageBinder when an action image of a list row has been loaded; [kind] tells which list
 * the row belongs to. The rows need no follow-up work, so the load is only logged.
 */
class ImageLoadCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        Logger2.debug("ImageLoadCallback", "action image loaded (list $kind)")
    }
}
