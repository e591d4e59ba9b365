package download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.video.cache.VideoCacheChecks
import common.DeviceFlags
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import workouts.WorkoutIdUtils

/**
 * The video download panel of the workout instruction screen, shown over its content: it shows
 * how many of the workout's videos are on the device; its download button fetches the missing
 * ones, a tap on the mask closes the panel.
 */
class DownloadDialog : Fragment() {

    private val host: MyWorkoutInstructionActivity?
        get() = activity as? MyWorkoutInstructionActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.video_download, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screen = host ?: return
        val ids = screen.videoIds()
        val male = WorkoutIdUtils.isFlagOn(DeviceFlags.videoFlag)
        val cached = ids.count { VideoCacheChecks.isVideoCached(screen, it, male) }
        view.findViewById<ProgressBar>(R.id.progress_bar)?.let {
            it.max = Math.max(1, ids.size)
            it.progress = cached
        }
        view.findViewById<View>(R.id.mask_view)?.setOnClickListener { close() }
        view.findViewById<View>(R.id.download_button)?.setOnClickListener { close(true) }
    }

    /**
     * Closes the panel; [changed]: the videos are to be fetched again (the screen resets its state,
     * which starts the download of the missing videos).
     */
    fun close(changed: Boolean = false) {
        val screen = host
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        if (screen != null) {
            screen.downloadDialogShowing = false
            if (changed) {
                screen.updateState(0, 0)
                screen.isEdited = false
            }
        }
    }
}
