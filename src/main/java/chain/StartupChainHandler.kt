package chain

import app.chain.IndexStep
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity

// First step of the main screen's start-up prompts: counts the main-screen opens and passes on
// while the screen is still alive.
class StartupChainHandler(private val activity: MainActivity) : IndexStep {

    var next: IndexStep? = null

    override fun execute() {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val prefs = activity.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)
        prefs.edit().putInt(KEY_OPEN_COUNT, prefs.getInt(KEY_OPEN_COUNT, 0) + 1).apply()
        next?.execute()
    }

    companion object {
        const val PREFS = "main_startup"
        const val KEY_OPEN_COUNT = "main_open_count"
    }
}
