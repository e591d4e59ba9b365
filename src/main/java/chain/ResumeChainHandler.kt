package chain

import app.chain.IndexStep
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity

// Last step of the prompts run on resume: re-checks the permissions and schedules the sync.
class ResumeChainHandler(private val activity: MainActivity) : IndexStep {

    var next: IndexStep? = null

    override fun execute() {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.checkPermissionsAndSync(activity)
        next?.execute()
    }
}
