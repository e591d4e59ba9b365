package ra

import android.media.MediaPlayer
import android.view.View

/** Hides the preview picture [view] once the video draws its first frame ([kind] 1). */
class M_2(private val kind: Int, private val view: View) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (kind == 1 && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            view.visibility = View.GONE
            return true
        }
        return false
    }
}
