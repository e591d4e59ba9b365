package muscle

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.actionplayview.ActionPlayView
import bindings.MuscleHighLightBinding
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Builds the views of a muscle highlight view inside [parent]: the cover (image, placeholder,
 * overlay), the preview with its action player, and the download, loading, play, detail, badge,
 * downloaded and failed icons; only the cover and the download button show at first.
 */
class MuscleBindingFactory(
    private val context: Context,
    private val parent: ViewGroup,
) : () -> MuscleHighLightBinding {

    override fun invoke(): MuscleHighLightBinding {
        val density = context.resources.displayMetrics.density
        fun dp(value: Int) = (value * density).toInt()
        fun icon(res: Int, size: Int, gravity: Int, visible: Boolean): ImageView {
            val view = ImageView(context)
            view.setImageResource(res)
            view.layoutParams = FrameLayout.LayoutParams(dp(size), dp(size), gravity)
            view.visibility = if (visible) View.VISIBLE else View.GONE
            return view
        }
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT

        val coverContainer = FrameLayout(context)
        val coverImage = ImageView(context)
        coverImage.adjustViewBounds = true
        coverImage.scaleType = ImageView.ScaleType.FIT_CENTER
        val defaultImage = ImageView(context)
        defaultImage.adjustViewBounds = true
        defaultImage.visibility = View.GONE
        val coverOverlay = View(context)
        coverOverlay.setBackgroundColor(0x33000000)
        coverContainer.addView(coverImage, FrameLayout.LayoutParams(match, wrap))
        coverContainer.addView(defaultImage, FrameLayout.LayoutParams(match, wrap))
        coverContainer.addView(coverOverlay, FrameLayout.LayoutParams(match, match))

        val previewContainer = FrameLayout(context)
        previewContainer.visibility = View.GONE
        val actionPlayView = ActionPlayView(context, null)
        previewContainer.addView(actionPlayView, FrameLayout.LayoutParams(match, match))

        val loadingIcon = icon(android.R.drawable.ic_popup_sync, 48, Gravity.CENTER, false)
        val startButton = icon(R.drawable.ic_start_download, 48, Gravity.CENTER, true)
        val playButton = icon(R.drawable.ic_muscle_play, 36, Gravity.BOTTOM or Gravity.END, false)
        val detailButton = icon(R.drawable.ic_info, 28, Gravity.TOP or Gravity.END, false)
        val badge = icon(R.drawable.ic_badge, 28, Gravity.TOP or Gravity.START, false)
        val downloadedMark = icon(R.drawable.ic_sync_done, 28, Gravity.TOP or Gravity.START, false)
        val failedIcon = icon(R.drawable.ic_download_retry, 48, Gravity.CENTER, false)

        parent.addView(coverContainer, FrameLayout.LayoutParams(match, wrap))
        parent.addView(previewContainer, FrameLayout.LayoutParams(match, match))
        for (view in listOf(loadingIcon, startButton, playButton, detailButton, badge, downloadedMark, failedIcon)) {
            parent.addView(view)
        }
        return MuscleHighLightBinding(
            parent, coverContainer, coverImage, defaultImage, coverOverlay, previewContainer,
            actionPlayView, loadingIcon, startButton, playButton, detailButton, badge,
            downloadedMark, failedIcon,
        )
    }
}
