package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import ralrerio.dumbbellapp.homeworkout.view.MyRoundProgressBar

/** Views of the new-user guide's result screen (layout new_user_guide_success) that the screen uses. */
class NewUserGuideSuccessBinding(
    @JvmField val startButton: TextView,
    @JvmField val labelView: TextView,
    @JvmField val headerBackground: View,
    @JvmField val iconView: ImageView,
    @JvmField val levelIconView: ImageView,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val completeLayout: ConstraintLayout,
    @JvmField val progressBar: MyRoundProgressBar,
    @JvmField val premiumButton: CardView,
    @JvmField val subtitleView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val rootLayout: TextView,
    @JvmField val messageView: TextView,
    @JvmField val infoView: TextView,
) {
    /** The progress ring under the name the delayed start (app.debug.actions.DelayedTask) uses. */
    @JvmField val successView: MyRoundProgressBar = progressBar
}
