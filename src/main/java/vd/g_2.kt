package vd

import android.media.MediaPlayer
import android.view.View
import com.zaldadex.exercisevideodownloader.TextureVideoViewListView

/**
 * Once the video of action [actionId] is ready: loops it muted, starts it and takes the cover
 * [background] away.
 */
class g_2(
    private val background: View,
    private val textureView: TextureVideoViewListView,
    private val actionId: Int,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
        mp.setVolume(0f, 0f)
        textureView.start()
        background.visibility = View.GONE
    }
}
