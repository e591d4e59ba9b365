package base

import app.base2.BaseActivity

/**
 * Base of the debug screens: the app's base screen (layout from getLayoutId, toolbar, init hooks)
 * with a hook for screens that list exercises to queue the download of their files.
 */
abstract class BaseDebugActivity : BaseActivity() {

    /** Queues the download of the exercise files this screen lists; screens without any leave it. */
    open fun submitExerciseNames() {}
}
