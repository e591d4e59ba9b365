package L2

import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity

// Posted to the main thread: starts the splash logo animation once the first frame is laid out.
class ProgressStarter(private val activity: SplashActivity, private val mode: Int) : Runnable {

    override fun run() {
        if (activity.isFinishing) {
            return
        }
        activity.startProgressAnimation()
    }
}
