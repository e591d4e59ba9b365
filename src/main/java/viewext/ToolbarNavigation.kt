package viewext

import android.app.Activity
import androidx.appcompat.widget.Toolbar

/** Makes the toolbar's navigation (back) button go back as the system back key does. */
@Suppress("DEPRECATION")
fun Activity.setupToolbarNavigation(toolbar: Toolbar?) {
    toolbar ?: return
    toolbar.setNavigationOnClickListener { onBackPressed() }
}
