package R

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView

/**
 * The views of one exercise video preview: a thumbnail (or a frame taken from the video, [bitmap]),
 * the placeholder shown while the video plays, the video itself and its controls. The preview tasks
 * of this package fill and show them.
 */
class VideoPreviewHolder(val context: Context) {
    var videoContainer: ViewGroup? = null
    var videoView: VideoView? = null
    var thumbnailView: ImageView? = null
    var placeholderView: View? = null
    var coverView: View? = null
    var loadingView: View? = null
    var playButton: View? = null
    var pauseButton: View? = null
    var bitmap: Bitmap? = null
}
