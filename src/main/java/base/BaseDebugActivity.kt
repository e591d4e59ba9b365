package base

import app.base2.BaseActivity
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Base of the debug screens: the app's base screen (layout from getLayoutId, toolbar, init hooks)
 * with a hook for screens that list exercises to queue the download of their files.
 */
abstract class BaseDebugActivity : BaseActivity() {

    /** Queues the download of the exercise files this screen lists; screens without any leave it. */
    open fun submitExerciseNames() {}

    /** Shows the toolbar's back arrow; a click on it goes back. */
    fun enableBackButton() = setBackArrow(R.drawable.ic_back_24dp)
}
