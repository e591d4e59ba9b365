package bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.actionplayview.ActionPlayView

/**
 * Views of MuscleHighLightView (built by muscle.MuscleBindingFactory): the cover image with its
 * placeholder and overlay, the preview with the action player, and the buttons over them. The
 * cover loader and the video download read some of them under second names (below).
 */
class MuscleHighLightBinding(
    @JvmField val root: View,
    @JvmField val coverContainer: FrameLayout,
    @JvmField val coverImage: ImageView,
    @JvmField val defaultImage: ImageView,
    @JvmField val coverOverlay: View,
    @JvmField val previewContainer: FrameLayout,
    @JvmField val actionPlayView: ActionPlayView,
    @JvmField val loadingIcon: ImageView,
    @JvmField val startButton: ImageView,
    @JvmField val playButton: ImageView,
    @JvmField val detailButton: ImageView,
    @JvmField val badge: ImageView,
    @JvmField val downloadedMark: ImageView,
    @JvmField val failedIcon: ImageView,
) {
    @JvmField val coverImageView: ImageView = coverImage
    @JvmField val defaultImageView: ImageView = defaultImage
    @JvmField val overlayView: View = coverOverlay
    @JvmField val previewView: FrameLayout = previewContainer
    @JvmField val coverView: FrameLayout = previewContainer
    @JvmField val loadingView: ImageView = loadingIcon
    @JvmField val downloadView: ImageView = startButton
    @JvmField val actionPlayer: ActionPlayView = actionPlayView
    @JvmField val badgeView: ImageView = badge
    @JvmField val downloadedMarkView: ImageView = downloadedMark
    @JvmField val failedView: ImageView = failedIcon
}
