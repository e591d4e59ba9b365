package app.sync

import androidx.fragment.app.Fragment

/**
 * Google Fit link of a page. Google Fit is not connected in this build: nothing is read or written,
 * and [isConnected] stays false.
 */
class FitSyncHelper(val fragment: Fragment) {
    val isConnected: Boolean
        get() = false
}
