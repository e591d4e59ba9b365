package reminder

import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity

/**
 * A setup step of the splash screen that app.dispatch.ActionSwitch (kind 3) runs. No code creates that
 * kind and what the step did is not known from the code that is left, so it reports that plainly
 * instead of pretending to work.
 */
object SplashSetup {
    @JvmField
    val TAG: String = "SplashSetup"

    @JvmStatic
    fun apply(activity: SplashActivity) {
        throw UnsupportedOperationException("$TAG: the splash setup step is not available (${activity.javaClass.simpleName})")
    }
}
