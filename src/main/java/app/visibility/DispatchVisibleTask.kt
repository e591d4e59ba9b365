package app.visibility

import me.yokeyword.fragmentation.helper.internal.VisibleDelegate

/** Posted once the fragment is resumed: tells it that it is now visible. */
class DispatchVisibleTask(val dispatcher: VisibleDelegate) : Runnable {
    override fun run() {
        dispatcher.dispatchSupportVisible(true)
    }
}
