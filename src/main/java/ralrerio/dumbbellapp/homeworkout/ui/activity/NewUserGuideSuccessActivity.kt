/*
 * Shows the last screen of the new-user guide. A ring progress bar fills during a simulated wait,
 * then the screen fades to a completion panel and enables the start button, which opens the
 * workout instruction screen for the plan that matches the stored user level. restoreState drives
 * the setup: it runs the signature check, logs an event, wires the clicks, chooses between
 * replaying the progress and showing the ready state, and fills the level views through
 * setupLevelUI. AppSp.guideProgressFinished is the shared state that lets a recreated activity go
 * straight to showReadyState. Back leaves the guide for MainActivity.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import app.base.BaseActivity
import viewbinding.ActivityViewBindingDelegate as ViewBindingDelegate
import app.databinding.NewUserGuideSuccessBinding
import app.fit.ObteNoChecker
import androidx.activity.ComponentActivity as InflaterSource
import views.ViewFinder
import util.TimeAppender as RootViewLookup
import app.params.decodeString
import app.premium.PremiumState
import guard.SecondIntegrityChecker as SignatureChecker
import app.support.GenderSettings
import app.tables.PlanConstants
import app.tracking.StartupTracker
import app.util2.CodeLabelHelper as LevelCodeHelper
import app.util2.logActivityError as logActivity
import v7.KeyboardHider
import app.views.setOnSingleClickListener as setDebouncedClick
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zaldadex.workout.framework.data.WorkoutSp
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import ralrerio.dumbbellapp.homeworkout.view.MyRoundProgressBar
import listener.ProgressLayoutListener
import org.jetbrains.anko.startActivity

class NewUserGuideSuccessActivity : BaseActivity() {

    companion object {
        /**
         * Maximum of the ring progress bar, set in setupSimulatedProgress, so the simulated run
         * fills against this value.
         */
        private const val PROGRESS_MAX = 4

        /** The activity's delegated properties, in declaration order (as the compiler lists them). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(NewUserGuideSuccessActivity::binding)
    }

    /**
     * Builds the binding by looking up each view in a fixed order. missingId is set to each id
     * just before that id's lookup. When any lookup returns null, control falls out of the nested
     * ifs with missingId still naming that view. For example, if the progress bar is absent,
     * missingId is 2131363591 when the exception is built.
     */
    val binding by ViewBindingDelegate bind@{ activity: InflaterSource ->
        val view = RootViewLookup.find("", "", activity, activity)
        var missingId = 2131362138
        val startButton = ViewFinder.find(2131362138, view) as TextView?
        if (startButton != null) {
            missingId = 2131362313
            val labelView = ViewFinder.find(2131362313, view) as TextView?
            if (labelView != null) {
                missingId = 2131362314
                if ((ViewFinder.find(2131362314, view) as TextView?) != null) {
                    missingId = 2131362721
                    val headerBackground = ViewFinder.find(2131362721, view)
                    if (headerBackground != null) {
                        missingId = 2131363000
                        val iconView = ViewFinder.find(2131363000, view) as ImageView?
                        if (iconView != null) {
                            missingId = 2131363017
                            val levelIconView = ViewFinder.find(2131363017, view) as ImageView?
                            if (levelIconView != null) {
                                missingId = 2131363020
                                if ((ViewFinder.find(2131363020, view) as ImageView?) != null) {
                                    missingId = 2131363127
                                    val contentLayout = ViewFinder.find(2131363127, view) as ConstraintLayout?
                                    if (contentLayout != null) {
                                        missingId = 2131363128
                                        val completeLayout = ViewFinder.find(2131363128, view) as ConstraintLayout?
                                        if (completeLayout != null) {
                                            missingId = 2131363147
                                            if ((ViewFinder.find(2131363147, view) as ImageView?) != null) {
                                                missingId = 2131363591
                                                val progressBar = ViewFinder.find(2131363591, view) as MyRoundProgressBar?
                                                if (progressBar != null) {
                                                    missingId = 2131363723
                                                    val premiumButton = ViewFinder.find(2131363723, view) as CardView?
                                                    if (premiumButton != null) {
                                                        missingId = 2131363856
                                                        val subtitleView = ViewFinder.find(2131363856, view) as TextView?
                                                        if (subtitleView != null) {
                                                            missingId = 2131363857
                                                            val titleView = ViewFinder.find(2131363857, view) as TextView?
                                                            if (titleView != null) {
                                                                missingId = 2131363915
                                                                val rootLayout = ViewFinder.find(2131363915, view) as TextView?
                                                                if (rootLayout != null) {
                                                                    missingId = 2131363927
                                                                    if ((ViewFinder.find(2131363927, view) as TextView?) != null) {
                                                                        missingId = 2131363946
                                                                        val messageView = ViewFinder.find(2131363946, view) as TextView?
                                                                        if (messageView != null) {
                                                                            missingId = 2131363948
                                                                            val infoView = ViewFinder.find(2131363948, view) as TextView?
                                                                            if (infoView != null) {
                                                                                // 根视图须为 RelativeLayout
                                                                                view as RelativeLayout
                                                                                // Reached only when every lookup succeeded. The
                                                                                // arguments are positional, so their order must
                                                                                // match the binding constructor's parameter order.
                                                                                return@bind NewUserGuideSuccessBinding(
                                                                                    startButton, labelView, headerBackground, iconView,
                                                                                    levelIconView, contentLayout, completeLayout, progressBar,
                                                                                    premiumButton, subtitleView, titleView, rootLayout,
                                                                                    messageView, infoView,
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the first missing id into its resource name, so the exception message (a decoded
        // prefix followed by that name) says which view the layout lacks.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decodeString("", "") + resourceName)
    }

    override fun getLayoutResId() = R.layout.new_user_guide_success

    override fun restoreState(savedInstanceState: Bundle?) {
        // 校验签名
        try {
            val signature = SignatureChecker.getSignature(this).substring(936, 967)
            val bytes = signature.toByteArray()
            val expected = "".toByteArray()
            // On an even millisecond, only a prefix is compared byte by byte, of random length
            // from index 0 up to half the byte count. Otherwise the two byte arrays must match in
            // full. Any exception in the block also ends in fail(), including one from substring
            // on a shorter signature.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureChecker.random.nextInt(0, bytes.size / 2)
                for (index in 0..end) {
                    if (bytes[index] != expected[index]) {
                        SignatureChecker.fail()
                    }
                }
            } else if (!expected.contentEquals(bytes)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        StartupTracker.track(this)

        val eventName = decodeString("", "")
        val gender = GenderSettings.getSelected()
        val level = PlanConstants.planString
        // The third part of the logged value is one of two decoded strings, chosen by
        // ObteNoChecker.check on this activity.
        val reminder = if (ObteNoChecker.check(this)) {
            decodeString("", "")
        } else {
            decodeString("", "")
        }

        // The value joins the three parts with no separator: gender, then plan string, then the
        // checker-dependent part.
        logActivity(this, eventName, "$gender$level$reminder")

        AppSp.reminderOpenedEntryGuideSuccess = true
        // Start stays disabled until showReadyState enables it, so a disabled view delivers no
        // clicks before the progress ends.
        binding.startButton.isEnabled = false
        binding.startButton.setDebouncedClick(600L) {
            startWorkout()
        }

        // The premium button gets a handler only if isPremium() is true at this moment; otherwise
        // no handler is set here.
        if (PremiumState.isPremium()) {
            binding.premiumButton.setDebouncedClick(600L) {
                PremiumState.onEvent(decodeString("", ""))
            }
        }

        // Both conditions are needed. A fresh start always replays the progress, even if the flag
        // was left true by an earlier run. A recreation also replays it unless the previous
        // instance reached the ready state.
        if (savedInstanceState != null && AppSp.guideProgressFinished) {
            showReadyState()
        } else {
            // Reset before the animation, so a recreation during the run replays the progress
            // instead of jumping ahead.
            AppSp.guideProgressFinished = false
            setupSimulatedProgress()
        }

        // 设置欢迎语
        val name = decodeString("", "")
        binding.messageView.text = getString(R.string.add_fit_message, name)

        // 按等级设置标题、说明、图标与背景
        when (WorkoutSp.userLevel) {
            // Levels 1, 2 and 0 map to diff values 100002, 100003 and 100001. Any other stored
            // level matches no branch and leaves the title, texts and images as the layout defines
            // them.
            1 -> setupLevelUI(
                title = getText(2131952265),
                diffValue = 100002L,
                iconRes = 2131231691,
            )
            2 -> setupLevelUI(
                title = getText(2131951672),
                diffValue = 100003L,
                iconRes = 2131231693,
            )
            0 -> setupLevelUI(
                title = getString(R.string.wow_beginner),
                diffValue = 100001L,
                iconRes = 2131231689,
            )
        }
    }

    override fun initViews() {
        KeyboardHider.setup(this)
        KeyboardHider.setVisible(binding.rootLayout, false)
    }

    /**
     * The title comes from the caller, while the info text, level icon and header color are all
     * looked up from diffValue. The screen and the plan opened by startWorkout agree only while
     * both use the same level-to-id mapping.
     */
    private fun setupLevelUI(
        title: CharSequence,
        diffValue: Long,
        iconRes: Int,
    ) {
        val formatArg = decodeString("", "")

        binding.titleView.text = title
        binding.subtitleView.text = getString(R.string.for_you_three_piece, formatArg)

        val summary = LevelCodeHelper.getLevelSummary(diffValue)
        val descriptionName = LevelCodeHelper.getLevelDescription(diffValue)
        binding.infoView.text = getString(R.string.choose_explain_2, summary, descriptionName)

        binding.iconView.setImageResource(iconRes)

        val levelIcon = LevelCodeHelper.getLevelIcon(diffValue)
        binding.levelIconView.setImageResource(levelIcon)

        val colorRes = LevelCodeHelper.getLevelBackground(diffValue)
        // getLevelBackground yields a color resource id, which is resolved to a color value before
        // it is passed to setBackgroundColor.
        binding.headerBackground.setBackgroundColor(ContextCompat.getColor(this, colorRes))
    }

    /**
     * The listener is attached before start is posted, so it is already in place when the
     * completion callback fires. start runs 800 ms later through the view's message queue.
     */
    private fun setupSimulatedProgress() {
        binding.progressBar.max = PROGRESS_MAX

        binding.progressBar.progressLayoutListener = ProgressLayoutListener {
            showReadyState()
        }
        binding.progressBar.postDelayed({
            binding.progressBar.start() // fills the ring, then tells the listener (as app.debug.actions.DelayedTask mode 2)
        }, 800)
    }

    /**
     * Called either by the progress listener or directly on recreation. Each call persists the
     * finished flag and sends one PremiumState event.
     */
    fun showReadyState() {
        AppSp.guideProgressFinished = true // as the older callback did when the progress was done (GuideSuccessCallback.java:56-60)
        PremiumState.onEvent(decodeString("", ""))
        binding.contentLayout.visibility = View.GONE
        // Alpha is set to 0 before the panel becomes visible, so it never shows at full opacity
        // before the 500 ms fade to 1.
        binding.completeLayout.alpha = 0f
        binding.completeLayout.visibility = View.VISIBLE
        binding.completeLayout.animate()
            .alpha(1f)
            .setDuration(500)
            .start()
        binding.startButton.setText(R.string.next_choose_goal)
        binding.startButton.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.startButton.isEnabled = true
    }

    /**
     * Uses the same mapping as restoreState, except that any level other than 1 or 2 falls back to
     * 100001, so an unexpected level still opens a plan. The intent carries three decoded keys:
     * the plan id, the int 0 and the decoded source string.
     */
    fun startWorkout() {
        val id = when (WorkoutSp.userLevel) {
            1 -> 100002L
            2 -> 100003L
            else -> 100001L
        }
        val source = decodeString("", "")
        if (id > 0) {
            val intent = Intent(this, MyWorkoutInstructionActivity::class.java)
            intent.putExtra(decodeString("", ""), id)
            intent.putExtra(decodeString("", ""), 0)
            intent.putExtra(decodeString("", ""), source)
            startActivity(intent)
        }
    }

    /**
     * Opens MainActivity with one decoded string extra. finishAffinity then closes this activity
     * and the activities below it with the same affinity in the task.
     */
    override fun onBackPressed() {
        startActivity<MainActivity>(decodeString("", "") to decodeString("", ""))
        finishAffinity()
    }
}
