package windowstyle

import android.app.Activity
import v7.ViewUtils

/** The full-screen style of the compose pages: the window draws behind see-through system bars. */
fun Activity.applyWindowStyle() {
    ViewUtils.setupWindow(this)
}
