package lib.common.view

import android.view.View
import v7.ViewUtils

/** Runs [action] on a tap of this view; taps that follow within [ViewUtils]' interval are dropped. */
fun <T : View> T.clickWithDebounce(action: () -> Unit) {
    ViewUtils.setClickAction(this) { action() }
}
