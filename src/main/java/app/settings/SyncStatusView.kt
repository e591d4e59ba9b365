/*
 * Shows the cloud-sync header card in settings. When no user is logged in it shows a sign-in
 * prompt; when one is, it shows the account title, photo and last-sync state. setupView inflates a
 * layout chosen by text direction into this view and caches its children in lateinit fields, so it
 * must run before bindItem or updateStatus. bindItem picks click handlers and visible views from
 * the login state, then passes a SyncStatus to updateStatus. updateStatus sets the status text and
 * drives one shared spinner animator on the sync icon. showSyncDialog opens the account or login
 * dialog, and LoginCallback records login outcomes.
 */
package app.settings

import ralrerio.dumbbellapp.homeworkout.R
import com.google.firebase.auth.FirebaseUser as UserProfile
import app.analytics.AnalyticsRegistry
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.cloud.sync.SyncStatus
import app.debug.actions.DebugClickListener as JobListener
import app.dialogs.AccountDialog
import app.login.LoginOptionsDialog
import app.params.decodeString
import auth.AuthCallback
import auth.AuthProvider
import auth.AuthUtils
import com.cytevex.widget.setting.base.BaseRowView as BaseCardView
import com.cytevex.widget.setting.base.BaseItem
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat as ColorCompat
import datetime.DateUtils
import dimens.dpToPx
import analytics.ActivityLogger
import app.util.CalendarUtils
import com.bumptech.glide.load.resource.gif.GifOptions
import app.locale.LocaleConfig
import localization.isRtl
import auth.Logger2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SyncStatusView(val mActivity: Activity) : BaseCardView(mActivity, null, 0) {
    lateinit var signInContainer: View
    lateinit var signInIcon: ImageView
    lateinit var hiddenImageView: ImageView
    lateinit var avatarView: ImageView
    lateinit var titleView: TextView
    lateinit var iconView: ImageView
    lateinit var statusView: TextView
    lateinit var syncView: ImageView
    /**
     * Created by the first updateStatus call and reused afterwards. It stays bound to the
     * ImageView passed on that first call.
     */
    @JvmField
    var spinAnimator : ObjectAnimator? = null

    override fun setupView() {
        val context = context
        // Inflating with this as parent attaches the layout directly, so the children are looked
        // up by id afterwards.
        if (context.isRtl) {
            LayoutInflater.from(context)
                .inflate(R.layout.settings_item_sync_header_rll, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.settings_item_sync_header_ll, this)
        }

        iconView = rootView.findViewById(R.id.icon)
        this.signInContainer = rootView.findViewById(R.id.sign_in_container)
        this.signInIcon = rootView.findViewById(R.id.sign_in_icon)
        this.hiddenImageView = rootView.findViewById(R.id.iv_hidden_image_recovered)
        this.titleView = rootView.findViewById(R.id.title)
        this.avatarView = rootView.findViewById(R.id.avatar)
        this.statusView = rootView.findViewById(R.id.tv_name)
        this.syncView = rootView.findViewById(R.id.iv_sync)
        setupCommon()
        setGravity(Gravity.CENTER_VERTICAL)
    }

    override fun bindItem(baseItem: BaseItem?) {
        val syncItem = baseItem as SyncListItem?
        item = syncItem
        // A null item leaves every view and listener unchanged.
        if (syncItem != null) {
            if (AuthUtils.isLoggedIn()) {
                // When logged in, the row and the sign-in container each get their own click
                // handler. The sign-in icon is shown only for the Google provider.
                setOnClickListener(ClickHandler2(0, syncItem, this))
                iconView.visibility = View.VISIBLE
                signInContainer.setOnClickListener(ViewClickListener(this, 0))
                signInIcon.visibility = View.GONE
                hiddenImageView.visibility = View.GONE
                if (AuthUtils.getPlatformType() == AuthProvider.GOOGLE) {
                    signInIcon.visibility = View.VISIBLE
                }
                titleView.text = syncItem.subtitle
                // The avatar appears only when the item's label is non-empty. The photo URL comes
                // from the signed-in user, syncItem.position is passed as Glide's placeholder
                // resource, and GIF playback is disabled.
                if (syncItem.label.isNullOrEmpty()) {
                    avatarView.visibility = View.GONE
                } else {
                    avatarView.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(AuthUtils.getUserPhotoUrl())
                        .placeholder(syncItem.position)
                        .set(GifOptions.DISABLE_ANIMATION, true)
                        .circleCrop()
                        .into(avatarView)
                }
                updateStatus(statusView, syncView, syncItem.syncStatus)
            } else {
                // When logged out, the sync icon and the container stop consuming taps, the row
                // gets its own listener, and a default SyncStatus is displayed.
                syncView.isClickable = false
                signInContainer.isClickable = false
                setOnClickListener(JobListener(this, 1))
                avatarView.visibility = View.GONE
                signInIcon.visibility = View.VISIBLE
                iconView.visibility = View.GONE
                titleView.setText(R.string.sign_in_with)
                updateStatus(statusView, syncView, SyncStatus())
            }
        }
    }

    /**
     * Maps status.status to a message. 0 means not backed up yet, 1 a sync error with a warning
     * icon, 2 synced with a formatted time, 3 the syncing string, and any other value gives empty
     * text. Case 1 starts the spinner, and cases 0, 2 and 3 cancel it and clear the text
     * drawables.
     */
    fun updateStatus(statusTextView: TextView, syncImageView: ImageView, status: SyncStatus) {
        if (spinAnimator == null) {
            // Animates a property named by a decoded string from 0 to 360 over 1000 ms at constant
            // speed. repeatCount -1 is ValueAnimator.INFINITE, so it runs until cancelled.
            spinAnimator = ObjectAnimator.ofFloat(syncImageView, decodeString("", ""), 0.0f, 360.0f)
            spinAnimator?.interpolator = LinearInterpolator()
            spinAnimator?.duration = 1000
            spinAnimator?.repeatCount = -1
            spinAnimator?.addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Cancelling an animator also calls onAnimationEnd, so every cancel below finishes
                // the turn instead of leaving the icon tilted. The follow-up turn keeps the same
                // speed: at rotation 90 it has 270 degrees left, taking 270 / 360 * 1000 = 750 ms.
                override fun onAnimationEnd(animation: Animator) {
                    // animate to 360deg
                    val currentRotation = syncImageView.rotation
                    if (currentRotation == 360f) return
                    val currentToFullAnimator = ObjectAnimator.ofFloat(syncImageView,
                        decodeString("", ""), currentRotation, 360.0f)
                    val currentToFullDuration = ((360-currentRotation)/ 360.0f * 1000).toLong()
                    Logger2.log(decodeString("", "") + currentRotation + decodeString("", "")+currentToFullDuration)
                    currentToFullAnimator.interpolator = LinearInterpolator()
                    currentToFullAnimator.duration = currentToFullDuration
                    currentToFullAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        val statusCode = status.status
        val context = context

        val statusString: String = when (statusCode) {
            2 -> {
                val timestamp = status.time
                val now = System.currentTimeMillis()
                val currentTime = Calendar.getInstance()
                currentTime.timeInMillis = now
                // Hour and minute are cleared here, and second and millisecond are passed as 0 to
                // CalendarUtils.millisWithFields below, giving the start of today.
                currentTime.set(Calendar.HOUR_OF_DAY, 0)
                currentTime.set(Calendar.MINUTE, 0)

                // the date format depends on how long ago the last sync was
                val dateStr = when {
                    // Branches run from newest to oldest and the first match wins. A time from
                    // today is also after the start of yesterday, yet it takes the first format,
                    // while one from late yesterday shows the yesterday string.
                    timestamp >= CalendarUtils.millisWithFields(currentTime, Calendar.SECOND, 0, Calendar.MILLISECOND, 0) -> {
                        SimpleDateFormat(decodeString("", ""), LocaleConfig.locale).format(Date(timestamp))
                    }
                    timestamp >= DateUtils.startOfYesterday(now) -> {
                        context.getString(R.string.yesterday)
                    }
                    timestamp >= DateUtils.startOfWeek(now) -> {
                        SimpleDateFormat(decodeString("", ""), LocaleConfig.locale).format(Date(timestamp))
                    }
                    else -> {
                        // For times older than this week, the start of the current year (first
                        // day, midnight) decides between the last two formats.
                        val currentTime2 = Calendar.getInstance()
                        currentTime2.timeInMillis = now
                        currentTime2.set(
                            Calendar.DAY_OF_YEAR,
                            currentTime2.getActualMinimum(Calendar.DAY_OF_YEAR)
                        )
                        currentTime2.set(Calendar.HOUR_OF_DAY, 0)
                        currentTime2.set(Calendar.MINUTE, 0)
                        val startOfYear = currentTime2
                        when {
                            timestamp >= CalendarUtils.millisWithFields(startOfYear, Calendar.SECOND, 0, Calendar.MILLISECOND, 0) -> {
                                SimpleDateFormat(decodeString("", ""), LocaleConfig.locale).format(Date(timestamp))
                            }
                            else -> {
                                SimpleDateFormat(decodeString("", ""), LocaleConfig.locale).format(Date(timestamp))
                            }
                        }
                    }
                }

                // Shows the synced text with dateStr, removes any warning icon left by an earlier
                // error, stops the spinner and shows the arrows icon.
                context.getString(R.string.item_sync_status_synced, dateStr).also {
                    statusTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    spinAnimator?.cancel()
                    syncImageView.setImageResource(R.drawable.ic_sync_arrows)
                }
            }
            3 -> context.getString(R.string.backup_status_syncing).also {
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                spinAnimator?.cancel()
                syncImageView.setImageResource(R.drawable.ic_sync_done)
            }
            1 -> {
                spinAnimator?.cancel()
                val string = context.getString(R.string.sync_error)
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to 13 dp square first. The icon goes on the right in RTL and on the left
                // otherwise.
                val drawableCompat = ColorCompat.getDrawable(context, R.drawable.ic_warning)
                drawableCompat?.also { warning ->
                    warning.setBounds(
                        0, 0, context.dpToPx(13.0f), context.dpToPx(
                            13.0f
                        )
                    )
                    if (context.isRtl) {
                        statusTextView.setCompoundDrawables(null, null, warning, null)
                    } else {
                        statusTextView.setCompoundDrawables(warning, null, null, null)
                    }
                }
                syncImageView.setImageResource(R.drawable.ic_sync_arrows)
                spinAnimator?.start()
                string
            }
            0 -> context.getString(R.string.sync_not_backed_up_yet).also {
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                spinAnimator?.cancel()
                syncImageView.setImageResource(R.drawable.ic_sync_arrows)
            }
            else -> ""
        }
        // An unknown code only blanks the text; the spinner and any drawables stay as they were.
        statusTextView.text = statusString
    }

    fun showSyncDialog() {
        // The event is logged on every call, before the login check.
        ActivityLogger.logEvent(context, decodeString("", ""), "")
        if (AuthUtils.isLoggedIn()) {
            AccountDialog(mActivity).show()
        } else {
            // The login options dialog reports its result to a CallbackDispatcher tied to this
            // view.
            LoginOptionsDialog(mActivity, CallbackDispatcher(this)).show()
        }
    }

    /**
     * Records a login outcome to AnalyticsRegistry under decoded keys: true on success, false plus
     * the exception on error, and nothing on cancel.
     */
    class LoginCallback : AuthCallback {
        override fun onSuccess(user: UserProfile) {
            AnalyticsRegistry.instance().record(decodeString("", ""), true)
        }

        override fun onCancel() {
        }

        override fun onError(e: Exception?) {
            AnalyticsRegistry.instance().record(decodeString("", ""), false, e)
        }
    }

}
