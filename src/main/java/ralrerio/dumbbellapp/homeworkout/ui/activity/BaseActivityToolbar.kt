package ralrerio.dumbbellapp.homeworkout.ui.activity

import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity

/**
 * The toolbar of a screen (see BaseActivity.toolbar), as the screens of this package ask for it;
 * only screens whose layout has a toolbar call it.
 */
fun BaseActivity.getToolbar(): Toolbar =
    toolbar ?: throw IllegalStateException(javaClass.simpleName + " has no toolbar")
